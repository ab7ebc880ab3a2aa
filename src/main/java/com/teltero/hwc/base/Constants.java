/*
 * Shared keys for stored values and intents, plus colors, intervals and number formats. Everything
 * is a compile-time constant except the two colors and the two intervals, which are computed once
 * when the class loads.
 */
package com.teltero.hwc.base;

import android.graphics.Color;

import com.teltero.hwc.tools.managers.Times;

public class Constants {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PN_TOKEN_KEY = "pn:token:key";
    public static final String PN_TOKEN_REFRESH_KEY = "pn:token:refresh:key";
    public static final String SENT_TOKEN_KEY = "token:sent:to:server:key";

    public static final String GAME_PN_KEY = "game:pn:key";
    public static final String GAME_PN_DIRECTION = "game:pn:direction:key";
    public static final String DEEP_LINK_KEY = "deep:link:key";

    public static final String BILLING_INFO = "BILLING_INFO";

    public static final String ANALYTICS_KEY = "analytics:key";

    public static final String SESSION_KEY = "session";
    /**
     * Key under which each base class reads the cached User from Paper.
     */
    public static final String USER_KEY = "user:key";
    public static final String USER_PASSWORD = "user:password";

    public static final String USER_NAME = "user:name";

    public static final String SCORE_KEY = "user:score:key";

    public static final String DRAW_OVERLAY_PERMISSION_GRANTED = "permission:draw:granted";
    public static final String DRAW_OVERLAY_PERMISSION_COUNT = "permission:draw:COUNT";

    public static final int COLOR_TEXT = Color.parseColor("#000000");
    public static final int COLOR_HINT = Color.parseColor("#999999");

    /**
     * Both intervals use the same expression, so they are equal.
     */
    public static final long PROVIDER_INTERVAL_POWER = Times.MINUTE.power(18);
    public static final long LOCATION_SENDER_CYCLE = Times.MINUTE.power(18);

    public static final int MIN_PAGINATION_COUNT = 16;

    /**
     * For 1234567.6 the first format gives "1234568" and the second gives "1,234,568". The
     * grouping separator follows the default locale; the comma shown is for an English locale.
     */
    public static final String SCORE_INTEGER_FORMAT = "%.0f";
    public static final String SCORE_DOUBLE_FORMAT = "%1$,.0f";


    public static final String PREF_FILTER_FROM = "from";
    public static final String PREF_FILTER_TO = "to";

    public static final String PARAMETERS_KEY = "parameters:key";

}
