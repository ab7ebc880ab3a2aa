/*
 * Carries a single mobile PIN, set in the constructor and exposed by no getter.
 */
package com.teltero.hwc.model;

public class ResetPasswordRequest {

    private String MobilePin;

    public ResetPasswordRequest(String mobilePin) {
        this.MobilePin = mobilePin;
    }
}
