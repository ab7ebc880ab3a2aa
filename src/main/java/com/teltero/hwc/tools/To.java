/*
 * Shows centered toasts built from a string, a string resource or values joined by L.createText.
 * The last toast is kept in one static field, so each new toast cancels the one still showing.
 */
package com.teltero.hwc.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class To {
    /**
     * Holds only the most recent toast and is replaced on every call, so the next call can cancel
     * it.
     */
    private static Toast toast;

    public static void toastLong(final Context context, final String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Private, so outside callers reach the short variant only through the varargs and resource
     * overloads.
     */
    private static void toastShort(final Context context, final String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toastLong(final Context context, Object... values) {
        final String msg = L.createText(values);
        toastLong(context, msg);
    }

    public static void toastShort(final Context context, Object... values) {
        final String msg = L.createText(values);
        toastShort(context, msg);
    }

    public static void toastLong(final Context context, final int stringResource) {
        toastLong(context, context.getString(stringResource));
    }

    public static void toastShort(final Context context, final int stringResource) {
        toastShort(context, context.getString(stringResource));
    }
}
