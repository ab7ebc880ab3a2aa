/*
 * Company sign-up form data held in public fields.
 */
package com.teltero.hwc.model;

public class RegisterCompanyRequest {


    public String companyName;
    public String lastName;
    public String firstName;
    public String email;
    public String mobilePhone;
    public String userPassword;

    public boolean documentCheck;
    /**
     * Defaults to 2 unless a caller assigns another value.
     */
    public int channel = 2;
}
