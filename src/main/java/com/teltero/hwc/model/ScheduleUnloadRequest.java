/*
 * Carries one unload city, fixed at construction and with no accessors.
 */
package com.teltero.hwc.model;

public class ScheduleUnloadRequest {
    private String UnloadCity;
    public ScheduleUnloadRequest(String unloadCity) {
        UnloadCity = unloadCity;
    }
}
