/*
 * Static helpers for fragment transactions that commit allowing state loss, dialog display,
 * location-provider checks, settings and URL intents, and capture of HTTP bodies for Bugsnag.
 * addBeforeTabBugSnag stores the latest request and response bodies in volatile static fields and
 * registers one Bugsnag callback. That callback reads the fields when a report is sent, so each
 * report carries whatever was captured most recently, not what existed at registration.
 */
package com.teltero.hwc.tools;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.teltero.hwc.base.BaseFragment;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;
import com.bugsnag.android.BeforeNotify;
import com.bugsnag.android.Bugsnag;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class ContextHelper {

  /**
   * Overwritten on each capture; only the latest request/response pair is kept for the callback.
   */
  private static volatile String lastReqText;
  private static volatile String lastRespText;
  /**
   * Set once the callback is registered, so later captures only update the text fields.
   */
  private static boolean beforeNotifyAdded;

  public static String requestToString(final Request request) {
    Buffer buffer = null;
    try {
      // Builds a copy of the request and writes its body into an Okio buffer, which is read back
      // as UTF-8; an IOException yields the fixed text "did not work".
      final Request copy = request.newBuilder().build();
      buffer = new Buffer();
      copy.body().writeTo(buffer);
      return buffer.readUtf8();
    } catch (final IOException e) {
      return "did not work";
    } finally {
      if (buffer != null) {
        buffer.close();
      }
    }
  }

  public static void addBeforeTabBugSnag(Exception ex, Request request, Response response) {
    String reqRaw = null;
    String respRaw = null;
    if (request != null) {
      try {
        reqRaw = requestToString(request);
      } catch (Exception exInside) {
        if (request != null) {
          reqRaw = request.toString();
        }
      }
    }

    if (response != null && response.body() != null) {
      try {
        // string() consumes the response body, so it cannot be read again afterwards.
        respRaw = response.body().string();
      } catch (IOException exInside) {
      }
    }

    lastReqText = reqRaw;
    lastRespText = respRaw;
    try {
      // After the first successful registration, calls return here having only updated the fields.
      if (beforeNotifyAdded) {
        return;
      }
      Bugsnag.beforeNotify(new BeforeNotify() {
        @Override
        public boolean run(com.bugsnag.android.Error error) {
          final String reqTExt = lastReqText;
          final String respText = lastRespText;
          if (!TextUtils.isEmpty(reqTExt)) {
            error.addToTab("NetworkObject", "reqRaw", reqTExt);
          }

          if (!TextUtils.isEmpty(respText)) {
            error.addToTab("NetworkObject", "respRaw", respText);
          }
          // Returning true lets the report be sent; null or empty texts add no entries.
          return true;
        }
      });
      beforeNotifyAdded = true;
    } catch (Exception exABC) {
    }
  }

  public static void addFragment(FragmentManager fm, BaseFragment fragment, int id) {
    addFragment(fm, fragment, id, false);
  }

  public static void addFragment(FragmentManager fm, BaseFragment fragment, int id, boolean saveInBackStack) {
    FragmentTransaction ft = fm.beginTransaction();
    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out);
    // replace removes any fragment already in the container; the back-stack entry is named by the
    // fragment's simple class name.
    ft.replace(id, fragment);

    if (saveInBackStack) {
      ft.addToBackStack(fragment.getClass().getSimpleName());
    }

    ft.commitAllowingStateLoss();
  }

  public static String getString(Context context, int stringId) {
    return context.getString(stringId);
  }


  public static boolean isLocationProvideEnable(Context context) {
    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    boolean gpsEnable = false, networkEnable = false;
    try {
      gpsEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    } catch (Exception ex) {
    }

    try {
      networkEnable = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    } catch (Exception ex) {
    }

    // A provider whose check throws counts as disabled; the result is true if either GPS or
    // network location is on.
    return gpsEnable || networkEnable;
  }

  public static void openNetworkSettings(Context context) {
    context.startActivity(new Intent(Settings.ACTION_SETTINGS));
  }

  public static void openUrlIntent(Context context, int urlId) {
    String url = context.getString(urlId);
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    context.startActivity(i);
  }

  public static void removeFragment(FragmentManager fm, int fragmentId) {
    BaseFragment fragment =
            (BaseFragment) fm.findFragmentById(fragmentId);

    if (fragment != null) {
      FragmentTransaction fragmentTransaction = fm.beginTransaction();
      fragmentTransaction.remove(fragment);
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

  /**
   * Removes the fragment held at the given id, as removeFragment does; nothing happens when none
   * is found.
   */
  public static void show(final FragmentManager fm, int dialogId) {
    BaseFragment fragment = (BaseFragment) fm.findFragmentById(dialogId);

    if (fragment != null) {
      FragmentTransaction fragmentTransaction = fm.beginTransaction();
      fragmentTransaction.remove(fragment);
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

  public static InfoDialogFragment showInfo(
          Context context,
          FragmentManager fm,
          Object objTitle,
          Object objMessage,
          Object objPossitive,
          Object objNegative,
          boolean isCancelable) {

    // Each text argument may be a string resource id (Integer) or a String, and null buttons stay
    // null; for example, an Integer title is looked up with getString.
    String title = objTitle instanceof Integer ? context.getString((Integer) objTitle) : (String) objTitle;
    String msg = objMessage instanceof Integer ? context.getString((Integer) objMessage) : (String) objMessage;
    String positive = objPossitive == null ? null : objPossitive instanceof Integer ?
            context.getString((Integer) objPossitive) : (String) objPossitive;
    String negative = objNegative == null ? null : objNegative instanceof Integer ?
            context.getString((Integer) objNegative) : (String) objNegative;

    InfoDialogFragment infoDialog = InfoDialogFragment.getInstance(
            title, msg, positive, negative, isCancelable);

    FragmentTransaction ft = fm.beginTransaction();
    // Added under the tag "info" with no container view; committing with state loss allows calls
    // after state has been saved.
    ft.add(infoDialog, "info");
    ft.commitAllowingStateLoss();
    return infoDialog;
  }

}
