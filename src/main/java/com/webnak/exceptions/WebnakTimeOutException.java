package com.webnak.exceptions;

/**
 * Reported when a request timed out.
 */
public class WebnakTimeOutException extends Exception {

    public WebnakTimeOutException(String message, Throwable cause) {
        super(message, cause);
    }
}
