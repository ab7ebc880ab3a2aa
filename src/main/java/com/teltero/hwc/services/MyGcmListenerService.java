/*
 * Turns each incoming push into a system notification, plus a stored and broadcast
 * GameNotification when the push carries a game result, and then records an analytics event. The
 * JSON text under the bundle key "7B" supplies TypeID and GameResultId. These two values, together
 * with whether the driver side or the company screen is running, pick one of four branches. Every
 * branch shows the notification, which opens SplashActivity with the push bundle as extras; only
 * the last branch also passes a copy of the push to CustomNotificationService.
 */
package com.teltero.hwc.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.model.GameNotification;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.ui.SplashActivity;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.google.android.gms.gcm.GcmListenerService;
import com.webnak.exceptions.NullTypeIdError;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Gelen push'u bildirim olarak gösterir; sürücü veya şirket ekranı çalışmıyorsa
 * push'u ayrıca CustomNotificationService'e iletir.
 */

public class MyGcmListenerService extends GcmListenerService {
    /**
     * Flag added to the push bundle: true on the bundle behind the system notification, false on
     * the copy given to CustomNotificationService.
     */
    public static final String NOTIFY_ON_CENTER = "NOTIFY_ON_CENTER";

    /**
     * Shows nothing when data is null or Message is missing or empty, and a missing Title falls
     * back to the app label. r is both the PendingIntent request code and the notification id, so
     * a later push with the same r replaces this notification and, through FLAG_UPDATE_CURRENT,
     * its extras.
     */
    private void buildNotificationCsNotification(Bundle data, Context context, int r) {
        if (data != null) {
            String message = data.getString("Message");
            String title = data.getString("Title");
            String notifyId = data.getString("Id");

            if (message == null || message.length() == 0) {
                return;
            }
            if (title == null) {
                title = getDefaultNotificationTitle(context);
            }
            Intent notifyIntent = new Intent();
            notifyIntent.setClass(context, SplashActivity.class);
            notifyIntent.putExtra("notificationId", notifyId);
            notifyIntent.putExtras(data);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, r, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            android.support.v4.app.NotificationCompat.Builder mBuilder = new android.support.v4.app.NotificationCompat.Builder(context);
            mBuilder.setContentIntent(pendingIntent).setSmallIcon(R.drawable.notification_icon).setTicker(title)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= 16)
                mBuilder.setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(message));
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            notificationManager.notify(r, mBuilder.build());
        }
    }

    private static String getDefaultNotificationTitle(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (Exception e) {
        }
        return (String) (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "");
    }

    /**
     * Matches the check in onMessageReceived: both 0 and -1001, the default for an absent
     * GameResultId, count as no game.
     */
    private boolean isGameObject(int gameResultId) {
        return gameResultId != 0 && gameResultId != -1001;
    }

    private boolean isRunningDriver() {
        return DriverActivity._isRunning || AppActivity.appIsRunning
                || WebnakApplication.getInstance().isDriverRun;
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // These defaults remain when parsing fails: a missing or malformed "7B" entry leaves
        // typeId at -1 and gameState at 0, so the push is routed as a non-game message.
        int typeId = -1;
        int gameState = 0;
        try {
            String dataStr = data.getString("7B");
            JSONObject object = new JSONObject(dataStr);
            typeId = object.optInt("TypeID", -1);
            gameState = object.optInt("GameResultId", -1001);

            if (gameState != -1001 && gameState != 0) {
                GameNotification notification = new GameNotification(typeId, gameState);
                PaperBook.getInstance().write("game:pn:key", notification);
                EventBusManager.getInstance().postOnMain(notification);
            }
        } catch (Exception e) {
            // Any failure here, including a null "7B" string or bad JSON, is swallowed so that the
            // notification steps below still run.
            e.fillInStackTrace();
        }
        Context context = WebnakApplication.getInstance();

        // Example: TypeID 5 with no game result while the driver side runs takes the second
        // branch. TypeID 100 with no game result reaches the last branch whatever is running, and
        // so does any push while neither side is active.
        if (isRunningDriver() && isGameObject(gameState)) {
            data.putBoolean(NOTIFY_ON_CENTER, true);
            Random random = new Random();
            int r = random.nextInt(290) + 1;
            buildNotificationCsNotification(data, context, r);

        } else if (isRunningDriver() && typeId != 100) {
            data.putBoolean(NOTIFY_ON_CENTER, true);
            Random random = new Random();
            int r = random.nextInt(290) + 1;
            buildNotificationCsNotification(data, context, r);
        } else if (CompanyActivity._isRunning && typeId != 100) {
            data.putBoolean(NOTIFY_ON_CENTER, true);
            Random random = new Random();
            int r = random.nextInt(290) + 1;
            buildNotificationCsNotification(data, context, r);

        } else {
            data.putBoolean(NOTIFY_ON_CENTER, true);
            Random random = new Random();
            int r = random.nextInt(290) + 1;
            buildNotificationCsNotification(data, context, r);
            Bundle newBundle = (Bundle) data.clone();
            newBundle.putBoolean(NOTIFY_ON_CENTER, false);
            Intent intent = new Intent(context, CustomNotificationService.class);
            intent.putExtras(newBundle);
            context.startService(intent);

        }
        // The analytics step parses "7B" again, separately from the routing above; a null entry
        // ends the method without an event.
        String data2 = "";
        try {
            data2 = data.getString("7B");
            if (data2 == null) {
                return;
            }
            JSONObject object = new JSONObject(data2);
            int typeId2 = object.optInt("TypeID", -1);
            String tenderNumber = null;
            // Only TypeID 22 appends its TenderNumber. TypeID 22 with TenderNumber "A1" gives the
            // label "22_A1", TypeID 5 gives "5", and a missing TypeID gives "-1".
            if (typeId2 == 22) {
                tenderNumber = object.optString("TenderNumber");
            }
            String typeAndTender = String.valueOf(typeId2);
            if (!TextUtils.isEmpty(tenderNumber)) {
                typeAndTender += "_" + tenderNumber;
            }
            WebnakAnalytics.sendEventWithoutName("Notification", "Receive", typeAndTender);
        } catch (JSONException e) {
            NullTypeIdError nullTypeIdError = new NullTypeIdError(data2, e);
            Timber.e(nullTypeIdError, "PUSH_ERROR " + data2);
        }

    }
}
