package com.webnak.exceptions;

/**
 * Reported when the server host could not be resolved. Not a java.net.UnknownHostException.
 */
public class UnknownHostException extends Exception {

    public UnknownHostException(String message, Throwable cause) {
        super(message, cause);
    }
}
