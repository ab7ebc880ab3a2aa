package com.webnak.exceptions;

/**
 * Reported when a text could not be turned into its HTML form.
 */
public class HtmlParseError extends Exception {

    public HtmlParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
