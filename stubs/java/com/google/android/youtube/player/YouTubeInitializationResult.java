// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android Player API): not served by any registry here; only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Why an initialization failed. This stand-in always initializes successfully, so it never
 * produces a value.
 */
public enum YouTubeInitializationResult {
    ;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
