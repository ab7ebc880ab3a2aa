package com.webnak.exceptions;

/**
 * Reported when the data of a notification could not be read.
 */
public class NotificationDataParseError extends Exception {

    public NotificationDataParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
