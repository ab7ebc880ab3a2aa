/*
 * Wraps an Android Location with the wall-clock time it was wrapped, so callers can ask whether
 * that fix has outlived a fixed span.
 */
package com.teltero.hwc.model;

import android.location.Location;

import com.teltero.hwc.tools.L;
import com.teltero.hwc.tools.managers.Times;

public class LocationNearest {
    /**
     * Compared against elapsed milliseconds in isSpanTimeOver.
     */
    private int spawnTime = Times.MINUTE.power(30);
    private Location location;
    private Long updatedTimeStamp;

    /**
     * Dereferences location right away, so a null location throws NullPointerException.
     */
    public LocationNearest(Location location) {
        this.location = location;
        this.updatedTimeStamp = System.currentTimeMillis();
        location.getTime();
    }

    public double getLat() {
        return location.getLatitude();
    }

    public Location getLocation() {
        return location;
    }

    public double getLon() {
        return location.getLongitude();
    }

    /**
     * True once at least spawnTime has passed since construction, and also for any exception.
     * setLocation does not reset the timestamp.
     */
    public boolean isSpanTimeOver() {
        try {
            L.e("current", System.currentTimeMillis(), "----", "updatedTime", updatedTimeStamp);
            L.e("spawn", spawnTime, "--");
            long duration = System.currentTimeMillis() - updatedTimeStamp;
            if (duration < spawnTime) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            // there is a problem
            // lets return true
            return true;
        }
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
