package com.webnak.exceptions;

/**
 * Reported when the server answers with an unsuccessful HTTP status code.
 */
public class UnsuccessFullResponseCode extends Exception {

    public UnsuccessFullResponseCode(String message, Throwable cause) {
        super(message, cause);
    }
}
