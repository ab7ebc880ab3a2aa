package com.teltero.hwc.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A location provider change restarts tracking; GPS off during an active transport posts a warning. */
@RunWith(RobolectricTestRunner.class)
public class ProviderStatusBroadcastBroadcastListenerTest {

    private Application app;
    private LocationManager locationManager;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The user switches a provider; the LocationManager shadow broadcasts PROVIDERS_CHANGED as the host does. */
    private void turn(String provider, boolean on) {
        shadowOf(locationManager).setProviderEnabled(provider, on);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gpsOffDuringATransportWarns() throws Exception {
        Host.newTransportOfNewDriver();
        turn(LocationManager.NETWORK_PROVIDER, false);
        Host.serviceCalls();
        turn(LocationManager.GPS_PROVIDER, false);
        assertEquals(Arrays.asList("stop .services.LocationListenerService", "stop .services.LocationSenderService",
                "start .services.LocationSenderService"), Host.serviceCalls());

        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notificationManager).getNotification(1) != null;
            }
        });
        Notification warning = shadowOf(notificationManager).getNotification(1);
        assertEquals(app.getString(R.string.inf_provider_notification_title),
                String.valueOf(warning.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(warning.contentIntent).getSavedIntent().getAction());
    }

    @Test
    public void gpsOnRestartsBothWithoutWarning() {
        TestEnv.loginNewDriver();
        turn(LocationManager.GPS_PROVIDER, false);
        turn(LocationManager.NETWORK_PROVIDER, false);
        Host.serviceCalls();
        turn(LocationManager.GPS_PROVIDER, true);
        assertEquals(Arrays.asList("stop .services.LocationListenerService", "stop .services.LocationSenderService",
                "start .services.LocationSenderService", "start .services.LocationListenerService"), Host.serviceCalls());
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}
