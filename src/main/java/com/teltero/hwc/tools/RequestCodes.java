/*
 * Defines integer request codes, all distinct and between 300 and 317, so each value maps back to
 * one named request; a new code must avoid the values already used.
 */
package com.teltero.hwc.tools;

public class RequestCodes {
    public static final int ACTIVITY_TENDERBID = 300;
    public static final int ACTIVITY_BIDSOFTENDER = 305;
    public static final int ACTIVITY_LOGIN = 309;
    public static final int ACTIVITY_TRANSPORTTRACK = 307;
    public static final int ACTIVITY_CAMERA = 312;
    public static final int ACTIVITY_DOCUMENTAPPROVE = 314;

    public static final int REQ_UPDATE_VEHICLE = 317;

    public static final int ACTIVITY_PROFILE = 315;
    public static final int ACTIVITY_OPENGALLERY = 313;
}
