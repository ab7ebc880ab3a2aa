/*
 * Consumer sign-up form data in public fields; channel defaults to 2, as in the company request.
 */
package com.teltero.hwc.model;

public class RegisterConsumerRequest {

    public String firstName;
    public String lastName;
    public String mobilePhone;
    public String licenseCode;
    public boolean documentCheck;
    public int channel = 2;
}
