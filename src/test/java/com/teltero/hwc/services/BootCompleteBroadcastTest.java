package com.teltero.hwc.services;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.teltero.hwc.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** After a reboot the driver's tracking restarts, and from then on each connectivity change restarts it. */
@RunWith(RobolectricTestRunner.class)
public class BootCompleteBroadcastTest {

    private static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent connectivityChange() {
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    }

    @Test
    public void rebootRestartsTrackingAndWatchesTheConnection() {
        TestEnv.loginNewDriver();
        Host.serviceCalls();
        broadcast(connectivityChange());
        assertEquals(Collections.emptyList(), Host.serviceCalls());

        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(Arrays.asList(
                "stop .services.LocationListenerService", "stop .services.LocationSenderService",
                "start .services.LocationListenerService", "start .services.LocationSenderService"), Host.serviceCalls());

        broadcast(connectivityChange());
        assertEquals(Arrays.asList(
                "stop .services.LocationSenderService", "stop .services.LocationListenerService",
                "start .services.LocationSenderService", "start .services.LocationListenerService"), Host.serviceCalls());
    }

    @Test
    public void rebootStartsNothingForACompany() {
        TestEnv.loginNewCompany();
        Host.serviceCalls();
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(Collections.emptyList(), Host.serviceCalls());
    }
}
