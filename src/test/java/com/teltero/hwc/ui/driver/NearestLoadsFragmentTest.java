package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.gson.Gson;
import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.base.WRecyclerAdapter;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.model.TenderReadModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loads near me by the device's location; the footer that asks for the location when it is off; the read marks
 * a tap leaves (the near-loads read map both tender lists read).
 */
@RunWith(RobolectricTestRunner.class)
public class NearestLoadsFragmentTest {

    private static final double LAT = 41.0027; // Trabzon
    private static final double LON = 39.7168;

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void theNearestLoadComesFirstAndATapOpensItAndMarksItReadInBothLists() throws Exception {
        DriverKit.postTender("İzmir", "Trabzon");
        String near = DriverKit.postTender("Trabzon", "Samsun");
        DriverKit.newDriver();
        DriverKit.locateAt(LAT, LON);
        DriverActivity home = DriverKit.home(null).get();
        NearestLoadsFragment page = DriverKit.page(home, DriverPage.NEAR_LOADS);

        View first = DriverKit.row(page.recyclerView, 1, 0);
        assertEquals(near, DriverKit.tenderAt(page.recyclerView, 0));
        assertEquals(color(R.color.green_card), header(first));
        first.performClick();
        ShadowActivity.IntentForResult detail = DriverKit.startedForResult(home, TenderDetailActivity.class);
        assertEquals(near, detail.intent.getStringExtra("TENDER_NUMBER"));
        assertEquals(300, detail.requestCode);
        TenderReadModel stored = new Gson().fromJson(home.getSharedPreferences("webnak_application_12",
                Context.MODE_PRIVATE).getString("_PREF_NEAREST_READ_MAP", null), TenderReadModel.class);
        assertTrue(stored.tenderReadMap.get(Long.valueOf(near)));
        TestEnv.waitFor(() -> color(R.color.green_card_read) == header(page.recyclerView
                .findViewHolderForAdapterPosition(0).itemView));

        TendersFragment tenders = DriverKit.page(home, DriverPage.TENDERS);
        tenders.onRefresh();
        TestEnv.waitFor(() -> near.equals(DriverKit.tenderAt(tenders.recyclerView, 0))
                && ((DriverTender) ((WRecyclerAdapter) tenders.recyclerView.getAdapter()).getItem(0)).isRead());
    }

    @Test
    public void withTheLocationOffTheFooterAsksForItAndTheFirstFixAfterwardsLoadsTheList() throws Exception {
        String near = DriverKit.postTender("Trabzon", "Ankara");
        DriverKit.newDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        providers(manager, false);
        DriverActivity home = DriverKit.home(null).get();
        NearestLoadsFragment page = DriverKit.page(home, DriverPage.NEAR_LOADS);

        assertEquals(View.VISIBLE, page.empty_response.getVisibility());
        assertEquals(home.getString(R.string.wrn_nearest_no_gps_footer),
                TestEnv.text(page.empty_response, R.id.tv_header));
        DriverKit.tap(page.empty_response.findViewById(R.id.tv_footer));
        ShadowActivity.IntentForResult settings = DriverKit.startedForResult(home, null);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(1928, settings.requestCode);

        // turned on, with no fix yet: the page waits for the first one
        providers(manager, true);
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null);
        TestEnv.waitFor(() -> true);
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        shadowOf(manager).simulateLocation(fix);
        DriverKit.row(page.recyclerView, 1, 0);
        assertEquals(near, DriverKit.tenderAt(page.recyclerView, 0));
    }

    @Test
    public void withoutThePermissionItIsAskedForAndNothingIsSentOrStarted() throws Exception {
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        NearestLoadsFragment page = DriverKit.page(home, DriverPage.NEAR_LOADS);
        TestEnv.waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
        // nor do the location services start
        for (Intent service; (service = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            assertFalse(String.valueOf(service.getComponent()).contains("LocationListenerService"));
        }
    }

    private static void providers(LocationManager manager, boolean enabled) {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    private static int header(View row) {
        return ((ColorDrawable) row.findViewById(R.id.ll_header).getBackground()).getColor();
    }
}
