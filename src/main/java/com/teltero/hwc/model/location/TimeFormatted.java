/*
 * Wraps a millisecond timestamp and compares it, shifted by a duration, against the current time
 * from TimerManager. It renders the timestamp as day, short month, year and 24-hour time. The
 * formatter uses the default locale and time zone.
 */
package com.teltero.hwc.model.location;

import com.teltero.hwc.tools.managers.TimerManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatted {

    private static SimpleDateFormat simpleDateFormat;

    /**
     * Creates one formatter on first use and shares it across all instances. The lock covers
     * creation only.
     */
    private static synchronized SimpleDateFormat getSimpleDateFormat() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("d MMM yyyy / HH:mm");
        }
        return simpleDateFormat;
    }

    private long timeStamp;

    public TimeFormatted() {

    }

    public TimeFormatted(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isGtNow(long duration) {
        // With timestamp 1000, duration 500 and now 1200, 1500 > 1200 gives true and isLtNow gives
        // false. When the sum equals now, both return false.
        return (timeStamp + duration) > TimerManager.getInstance().getNow();
    }

    public boolean isLtNow(long duration) {
        return (timeStamp + duration) < TimerManager.getInstance().getNow();
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return getSimpleDateFormat().format(new Date(timeStamp));
    }
}
