package com.webnak.exceptions;

/**
 * Reported when a response body could not be parsed.
 */
public class ParseError extends Exception {

    public ParseError(Throwable cause) {
        super(cause);
    }

    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
