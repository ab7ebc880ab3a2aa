/*
 * Pairs a validate flag with a tender number; both are fixed in the constructor and have no
 * getters.
 */
package com.teltero.hwc.model;

public class SendRequest {
    private boolean validate;
    private String tenderNumber;

    public SendRequest(boolean validate, String tenderNumber) {
        this.validate = validate;
        this.tenderNumber = tenderNumber;
    }
}
