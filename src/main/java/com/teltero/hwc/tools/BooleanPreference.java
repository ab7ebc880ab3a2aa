package com.teltero.hwc.tools;

import android.content.SharedPreferences;

/**
 * One boolean entry of a SharedPreferences file, kept under a fixed key.
 */
public class BooleanPreference {

    private final SharedPreferences preferences;
    private final String key;

    public BooleanPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /**
     * False while nothing is stored under the key.
     */
    public boolean get() {
        return preferences.getBoolean(key, false);
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    /**
     * apply() updates memory at once, so a get right after a set already sees the new value.
     */
    public void set(boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
