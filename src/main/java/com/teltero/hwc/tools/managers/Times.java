package com.teltero.hwc.tools.managers;

/**
 * Time units in milliseconds.
 */
public enum Times {

    MINUTE(60 * 1000);

    private final int millis;

    Times(int millis) {
        this.millis = millis;
    }

    /**
     * The given count of this unit in milliseconds, e.g. MINUTE.power(30) gives 1,800,000.
     */
    public int power(int count) {
        return millis * count;
    }
}
