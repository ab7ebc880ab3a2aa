/*
 * A plain holder whose point total is a nullable Double, plus an active-transport flag.
 */
package com.teltero.hwc.model;

public class UserSummary {
    public Double TotalPoints;
    public boolean HasActiveTransport;
}
