package com.teltero.hwc;

import com.teltero.hwc.stub.ApiServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import io.paperdb.Paper;

/**
 * The host's part for tests: starts the server stand-in once on a loopback port and points the app's own
 * service-URL setting (Configurations' "serviceUrl" in the "webnak" preferences) at it before the app starts.
 * Paper keeps its opened books in a static map, whose files lie in the last test's folder; each new app (each test)
 * starts with that map empty, so it opens its books in its own, empty files folder.
 */
public class TestWebnakApplication extends WebnakApplication {

    private static ApiServer server;

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Stops the stand-in, so that the app's calls fail as with no network; the next app starts a new one. */
    public static synchronized void stopServer() {
        server().stop();
        server = null;
    }

    @Override
    public void onCreate() {
        // Each new app (each test) starts with taps on, whatever the test before left.
        TestEnv.tapsOn();
        getSharedPreferences("webnak", MODE_PRIVATE).edit().putString("serviceUrl", server().url()).commit();
        try {
            Field books = Paper.class.getDeclaredField("mBookMap");
            books.setAccessible(true);
            ((Map<?, ?>) books.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
