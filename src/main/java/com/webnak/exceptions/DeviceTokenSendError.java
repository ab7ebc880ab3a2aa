package com.webnak.exceptions;

/**
 * Reported when the device token could not be sent to the server.
 */
public class DeviceTokenSendError extends Exception {

    public DeviceTokenSendError(String message, Throwable cause) {
        super(message, cause);
    }
}
