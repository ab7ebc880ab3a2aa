/*
 * Looks up drawables and strings by resource id through the object returned by
 * WebnakApplication.getInstance(), so callers need not pass a Context.
 */
package com.teltero.hwc.tools;

import android.graphics.drawable.Drawable;

import com.teltero.hwc.WebnakApplication;

public class ResourceRetrieve {
    public static Drawable getDrawable(int resId) {
        return WebnakApplication.getInstance().getResources().getDrawable(resId);
    }

    public static String getString(int resId) {
        return WebnakApplication.getInstance().getString(resId);
    }
}
