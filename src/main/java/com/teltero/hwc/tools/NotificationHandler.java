/*
 * Turns push extras carrying a "7B" JSON payload into a NotificationIntent, from either an
 * activity intent or a bundle. It also sends an analytics event when such a notification is
 * opened. Both overloads return null when the payload key is absent.
 */
package com.teltero.hwc.tools;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltero.hwc.model.Notification;
import com.teltero.hwc.model.NotificationIntent;

public class NotificationHandler {
  public NotificationIntent notificationHandle(Intent activityIntent) {
    NotificationIntent notificationIntent = null;

    //7b key is for notify.
    if (activityIntent != null && activityIntent.hasExtra("7B")) {
      notificationIntent = new NotificationIntent();
      String jsonExtra = activityIntent.getStringExtra("7B");
      boolean notifyOnCenter = activityIntent.getBooleanExtra("NOTIFY_ON_CENTER", false);
      String message = activityIntent.getStringExtra(PushTools.NOTIFICATION_MESSAGE_KEY);
      // Here the call-center permission is always set, defaulting to false; the Bundle overload
      // sets it only when the key is present.
      notificationIntent.setCallCenterPermission(activityIntent.getBooleanExtra(PushTools.CALL_CENTER_PERMISSION, false));
      notificationIntent.setNotifyOnCenter(notifyOnCenter);
      notificationIntent.setMessage(message);
      notificationIntent.parseJsonExtra(jsonExtra);
    }

    return notificationIntent;
  }

  public NotificationIntent notificationHandle(Bundle extras) {
    NotificationIntent notificationIntent = null;

    //7b key is for notify.
    if (extras != null && extras.containsKey("7B")) {
      notificationIntent = new NotificationIntent();
      String json = extras.getString("7B");
      String message = extras.getString(PushTools.NOTIFICATION_MESSAGE_KEY);
      boolean notifyOnCenter = extras.getBoolean("NOTIFY_ON_CENTER", false);
      notificationIntent.parseJsonExtra(json);
      notificationIntent.setMessage(message);
      notificationIntent.setNotifyOnCenter(notifyOnCenter);

      if (extras.containsKey(PushTools.CALL_CENTER_PERMISSION)) {
        notificationIntent.setCallCenterPermission(extras.getBoolean(PushTools.CALL_CENTER_PERMISSION, false));
      }
    }

    return notificationIntent;
  }

  public void sendPushOpenAnalytics(NotificationIntent notificationIntent) {
    // Without a parsed notification nothing is sent.
    if (notificationIntent != null && notificationIntent.getNotification() != null) {
      Notification notification = notificationIntent.getNotification();
      String notificationId = notification.getTypeId();
      String tenderId = notification.getTenderNumber();
      int prefix = 0;
      try {
        // A non-numeric type id leaves prefix at 0, so it never takes the 101 branch.
        prefix = Integer.parseInt(notificationId);
      } catch (Exception ex) {
      }

      String msg = notificationIntent.getMessage();

      // Type 101 is labelled with the message; other types use the tender number if present, else
      // the type id alone. For example, type "5" with tender "77" gives "5_77".
      String label = prefix == 101 ? notificationId + "_" + msg : !TextUtils.isEmpty(tenderId) ? notificationId + "_" + tenderId : notificationId;
      WebnakAnalytics.sendEventWithoutName("Notification", "OK", label);

    }
  }
}
