// Stand-in for io.paperdb.Paper (Paper): not served by any registry here; only the members this app calls.
package io.paperdb;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of the key-value store. init must run before book(); the default book keeps its
 * files under getFilesDir()/io.paperdb, so what is written survives new books and restarts.
 */
public class Paper {

    static final String DEFAULT_DB_NAME = "io.paperdb";

    private static Context mContext;

    private static final ConcurrentHashMap<String, Book> mBookMap = new ConcurrentHashMap<>();

    public static void init(Context context) {
        mContext = context.getApplicationContext();
        // A new application (each Robolectric test has its own, with its own files dir) opens its books afresh.
        mBookMap.clear();
    }

    /**
     * The default book. One instance per name is shared, so its lock covers every caller.
     */
    public static Book book() {
        if (mContext == null) {
            throw new PaperDbException("Paper.init is not called");
        }
        Book book = mBookMap.get(DEFAULT_DB_NAME);
        if (book == null) {
            Book created = new Book(mContext, DEFAULT_DB_NAME);
            book = mBookMap.putIfAbsent(DEFAULT_DB_NAME, created);
            if (book == null) {
                book = created;
            }
        }
        return book;
    }
}
