package com.teltero.hwc.base;

/**
 * Throwable whose getCause just defers to Throwable's own cause.
 */
public class WThrowable extends Throwable {

    @Override
    public synchronized Throwable getCause() {
        return super.getCause();

    }
}
