/*
 * Stores and reads primitive values, strings and Gson-serialized objects in one private
 * SharedPreferences file. The file handle lives in a static field that every constructor
 * overwrites, so all instances and subclasses share it. Writes use apply, so a new value is
 * visible to readers at once and reaches disk later.
 */
package com.teltero.hwc.tools.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltero.hwc.interfaces.PrefKeys;
import com.google.gson.Gson;

public class SharedPreferencesUtil implements PrefKeys
{
    private static final String _PREF_NAME_ = "webnak_application_12";
    static SharedPreferences sharedPref;

    public SharedPreferencesUtil(Context context)
    {
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPref = context.getSharedPreferences(_PREF_NAME_, 0);
    }

    public void add(String prefKey, int value)
    {
        SharedPreferences.Editor e = sharedPref.edit();
        e.putInt(prefKey, value);
        e.apply();
    }

    public void add(String prefKey, long value)
    {
        SharedPreferences.Editor e = sharedPref.edit();
        e.putLong(prefKey, value);
        e.apply();
    }

    public void add(String prefKey, String token)
    {
        SharedPreferences.Editor e = sharedPref.edit();
        e.putString(prefKey, token);
        e.apply();
    }

    /**
     * Package-private, like loadBool and remove, so only classes in this package, such as
     * WebnakPrefs, can use it.
     */
    void add(String prefKey, boolean value)
    {
        SharedPreferences.Editor e = sharedPref.edit();
        e.putBoolean(prefKey, value);
        e.apply();
    }

    boolean loadBool(String prefKey, boolean defaultValue)
    {
        return sharedPref.getBoolean(prefKey, defaultValue);
    }

    public int loadInt(String prefKey, int defaultValue)
    {
        return sharedPref.getInt(prefKey, defaultValue);
    }

    public long loadLong(String prefKey, long defaultValue)
    {
        return sharedPref.getLong(prefKey, defaultValue);
    }

    public <T> T loadObject(String prefKey, Class<T> clazz)
    {
        Gson gson = new Gson();
        // A missing key yields an empty string, for which Gson returns null, so callers must
        // handle a null result.
        String json = sharedPref.getString(prefKey, "");
        return gson.fromJson(json, clazz);
    }

    public String loadString(String prefKey, String defaultValue)
    {
        return sharedPref.getString(prefKey, defaultValue);
    }

    void remove(String prefKey)
    {
        SharedPreferences.Editor e = sharedPref.edit();
        e.remove(prefKey);
        e.apply();
    }

    public void saveObject(String key, Object obj)
    {
        SharedPreferences.Editor e = sharedPref.edit();
        Gson gson = new Gson();
        // The object is stored as a JSON string under the key, which loadObject reads back into
        // the target class.
        String json = gson.toJson(obj);
        e.putString(key, json);
        e.apply();
    }

}
