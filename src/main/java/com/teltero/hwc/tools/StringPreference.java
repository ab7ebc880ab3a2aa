package com.teltero.hwc.tools;

import android.content.SharedPreferences;

/**
 * One String entry of a SharedPreferences file, kept under a fixed key.
 */
public class StringPreference {

    private final SharedPreferences preferences;
    private final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /**
     * Null while nothing is stored under the key.
     */
    public String get() {
        return preferences.getString(key, null);
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    /**
     * apply() updates memory at once, so a get right after a set already sees the new value.
     */
    public void set(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
