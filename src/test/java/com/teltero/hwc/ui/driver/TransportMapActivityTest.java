package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A transport's load or unload point on the map, and the navigation from the device's place to it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportMapActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void thePointIsMarkedAndNavigationGoesFromHereToIt() throws Exception {
        DriverKit.locateAt(40.5, 30.25);
        TransportMapActivity map = open();
        TestEnv.waitFor(() -> !DriverKit.onMap(map, "markers").isEmpty());
        Object marker = DriverKit.onMap(map, "markers").get(0);
        assertEquals(37.0, ((LatLng) DriverKit.field(marker, "position")).latitude, 1e-9);
        assertEquals("Seyhan, Adana", DriverKit.field(marker, "title"));
        assertEquals(map.getString(R.string.load_adress),
                ((TextView) map.findViewById(R.id.tv_toolbar_title)).getText().toString());

        DriverKit.tap(map, R.id.btn_navigation);
        Intent navigation = DriverKit.started(map, null);
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("http://maps.google.com/maps?saddr=40.5,30.25&daddr=37.0,35.3213", navigation.getDataString());
    }

    @Test
    public void thePointIsMarkedBeforeTheLocationIsAllowed() throws Exception {
        TransportMapActivity map = open();
        TestEnv.waitFor(() -> !DriverKit.onMap(map, "markers").isEmpty());
        assertEquals("Seyhan, Adana", DriverKit.field(DriverKit.onMap(map, "markers").get(0), "title"));
    }

    @Test
    public void withoutAFixNavigationAsksToTurnTheLocationOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        TransportMapActivity map = open();
        ShadowActivity.IntentForResult asked = DriverKit.startedForResult(map, null);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());

        DriverKit.tap(map, R.id.btn_navigation);
        assertEquals(map.getString(R.string.open_location_provider), TestEnv.toast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                DriverKit.startedForResult(map, null).intent.getAction());
        Intent next;
        while ((next = shadowOf(map).getNextStartedActivity()) != null) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
    }

    /**
     * The map of a load point, started as the transport detail starts it.
     */
    private static TransportMapActivity open() {
        return DriverKit.open(TransportMapActivity.class, DriverKit.startedBy(host -> TransportMapActivity
                .startAct(host, "100001", TransportMapActivity.Type.LOAD, 37.0, 35.3213, "Seyhan, Adana")));
    }
}
