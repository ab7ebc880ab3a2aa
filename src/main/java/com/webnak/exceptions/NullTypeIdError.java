package com.webnak.exceptions;

/**
 * Reported when a push message carries no readable TypeID.
 */
public class NullTypeIdError extends Exception {

    public NullTypeIdError(String message, Throwable cause) {
        super(message, cause);
    }
}
