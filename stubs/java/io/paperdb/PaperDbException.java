// Stand-in for io.paperdb.PaperDbException (Paper): not served by any registry here; only the members this app calls.
package io.paperdb;

public class PaperDbException extends RuntimeException {

    public PaperDbException(String detailMessage) {
        super(detailMessage);
    }

    public PaperDbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
