/*
 * Reads app settings from one private shared-preferences file. On first read it writes a default
 * for any missing key, so later reads return the stored value. The service URL is seeded from the
 * build-time URL list and can be replaced with setServiceUrl, and getEndPoint returns that same
 * value. The logger flag starts as true, and its setter overwrites it.
 */
package com.teltero.hwc.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltero.hwc.BuildConfig;
import com.teltero.hwc.WebnakApplication;

public class Configurations {

    /**
     * Index into BuildConfig.API_URLS for the default service URL; 0 picks the first entry, so the
     * array must not be empty.
     */
    private static final int CONFIG_INDEX = 0;

    private static final String PREF_NAME = "webnak";
    private static final String GA_API_KEY = "gaApiKey";
    private static final String SERVICE_URL = "serviceUrl";
    private static final String FACEBOOK_ACTIVATED = "facebookActivated";
    private static final String GCM_API_KEY = "gcmApiKey";
    private static final String ADJUST_ENVIRONMENT = "adjustEnvironment";

    public static String getAdjustEnvironment() {
        StringPreference stringPreference = new StringPreference(getSharedPreference(), ADJUST_ENVIRONMENT);

        // The default is written, not just returned, so it persists and isSet is true on the next
        // call.
        if (!stringPreference.isSet()) {
            stringPreference.set("production");
        }

        return stringPreference.get();
    }

    public static String getEndPoint() {
        return getServiceUrl();
    }

    public static String getGCMId() {
        StringPreference stringPreference = new StringPreference(getSharedPreference(), GCM_API_KEY);

        if (!stringPreference.isSet()) {
            stringPreference.set("YOUR_GCM_SENDER_ID");
        }
        return stringPreference.get();
    }

    public static String getGoogleAnalyticsAppId() {
        StringPreference stringPreference = new StringPreference(getSharedPreference(), GA_API_KEY);

        if (!stringPreference.isSet()) {
            stringPreference.set("YOUR_GA_TRACKING_ID");
        }
        return stringPreference.get();
    }

    public static String getServiceUrl() {
        StringPreference stringPreference = new StringPreference(getSharedPreference(), SERVICE_URL);

        if (!stringPreference.isSet()) {
            // With API_URLS {A, B}, the first read stores A and returns it; later reads return A
            // until setServiceUrl changes it.
            stringPreference.set(BuildConfig.API_URLS[CONFIG_INDEX]);
        }

        return stringPreference.get();
    }

    public static String[] getServiceUrls() {
        return BuildConfig.API_URLS;
    }

    private static SharedPreferences getSharedPreference() {
        return WebnakApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Hard-coded; reads no preference.
     */
    public static boolean isConfigurationEnable() {
        return true;
    }

    public static boolean isFacebookLoggerActive() {
        BooleanPreference boolPref = new BooleanPreference(getSharedPreference(), FACEBOOK_ACTIVATED);

        if (!boolPref.isSet()) {
            boolPref.set(true);
        }

        return boolPref.get();
    }

    /**
     * Overwrites any stored value, including the true written by the flag's getter.
     */
    public static void setFacebookActivated(boolean fbActivated) {
        BooleanPreference boolPref = new BooleanPreference(getSharedPreference(), FACEBOOK_ACTIVATED);

        boolPref.set(fbActivated);
    }

    public static void setServiceUrl(String serviceUrl) {
        StringPreference stringPreference = new StringPreference(getSharedPreference(), SERVICE_URL);

        stringPreference.set(serviceUrl);
    }
}
