package com.teltero.hwc.tools.managers;

/**
 * The one clock that stored locations are stamped and compared with.
 */
public class TimerManager {

    private static TimerManager Instance;

    private TimerManager() {
    }

    public static synchronized TimerManager getInstance() {
        if (Instance == null) {
            Instance = new TimerManager();
        }
        return Instance;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getNow() {
        return System.currentTimeMillis();
    }
}
