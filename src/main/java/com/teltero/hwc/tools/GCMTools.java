/*
 * Sets up push-token registration. initGCM drops a stored token that does not match the saved
 * user. When a new token is needed, it registers a local receiver for the registration-complete
 * broadcast and starts the registration service if Google Play services are available. The
 * receiver stores any non-empty token and clears the refresh flag. The method returns the
 * receiver, or null when no registration is needed.
 */
package com.teltero.hwc.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.teltero.hwc.model.User;
import com.teltero.hwc.services.RegistrationIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.paperdb.Paper;

public class GCMTools {


  private static void checkPlayService(final Context context, BroadcastReceiver currentReceiver) {
    if (checkPlayServicesAvailable(context)) {
      Intent intent = new Intent(context, RegistrationIntentService.class);
      context.startService(intent);
    } else {
      // The registration service is not started here, so the receiver is unregistered at once; the
      // caller still gets it back.
      LocalBroadcastManager.getInstance(context).unregisterReceiver(currentReceiver);
    }
  }

  private static boolean checkPlayServicesAvailable(final Context context) {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            == ConnectionResult.SUCCESS;
  }

  /**
   * Drops the saved push token if it doesn't match the current user's device id, and
   * registers for a new token when none is saved or a refresh is pending.
   */
  public static BroadcastReceiver initGCM(final Context context) {
    BroadcastReceiver tokenReceiver = null;
    String savedToken = Paper.book().read("pn:token:key");
    User currentUser = PaperBook.getInstance().read("user:key");
    // Cleared only when both a token and a user exist and differ; with no saved user the token is
    // kept.
    if (savedToken != null && (currentUser != null && !savedToken.equals(currentUser.getNativeDeviceId()))) {
      // the saved token belongs to another device id
      PaperBook.getInstance().delete("pn:token:key");
      savedToken = null;
    }

    // The refresh flag lives in shared preferences named like the token key, separate from the
    // Paper book that holds the token.
    boolean lastTokenNeedToRefresh = context.getSharedPreferences("pn:token:key", Context.MODE_PRIVATE).getBoolean("pn:token:refresh:key", false);

    if (TextUtils.isEmpty(savedToken) || lastTokenNeedToRefresh) {
      tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String token = intent.getStringExtra("pn:token:key");

          if (!TextUtils.isEmpty(token)) {
            PaperBook.getInstance().write("pn:token:key", token);
            context.getSharedPreferences("pn:token:key", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("pn:token:refresh:key", false)
                    .apply();
          }
        }
      };

      LocalBroadcastManager
              .getInstance(context)
              .registerReceiver(tokenReceiver,
                      new IntentFilter("registrationComplete"));

      // Start IntentService to register this application with GCM.
      checkPlayService(context, tokenReceiver);
    }
    return tokenReceiver;
  }

}
