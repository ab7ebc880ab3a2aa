package com.teltero.hwc.ui.company;

import android.content.Intent;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.LocationHistoryDbObject;
import com.teltero.hwc.model.Track;
import com.teltero.hwc.model.location.UserLocation;
import com.teltero.hwc.network.repos.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

/** The company follows the truck on the map (the Play-services stand-in keeps the markers). */
@RunWith(RobolectricTestRunner.class)
public class TransportationCompanyActivityTest {

    @Test
    public void mapShowsLoadingUnloadingAndTheTruck() throws Exception {
        TestEnv.loginNewCompany();
        long tender = CompanyHome.createTenders(1).get(0);
        Api driver = CompanyHome.newDriver();
        CompanyHome.bid(driver, tender);
        CompanyHome.ok(driver.track(new Track(new LocationHistoryDbObject(new UserLocation(39.5, 31.25)))).blockingFirst());

        final TransportationCompanyActivity map = Robolectric.buildActivity(TransportationCompanyActivity.class,
                new Intent().putExtra("EXT_TENDER_NUMBER", tender)).setup().get();
        assertEquals(tender + " Numaralı Taşıma", ((TextView) map.findViewById(R.id.tv_toolbar_title)).getText().toString());
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return markers(map).size() == 3;
            }
        });
        assertEquals(Arrays.asList(R.drawable.ic_location_a + " 39.9334 , 32.8597",
                R.drawable.ic_location_b + " 38.4237 , 27.1428",
                R.drawable.ic_location_vehicle + " 39.5 , 31.25"), markers(map));
    }

    @Test
    public void withoutATenderItSaysSoAndCloses() throws Exception {
        TestEnv.loginNewCompany();
        TransportationCompanyActivity map = Robolectric.buildActivity(TransportationCompanyActivity.class,
                new Intent().putExtra("OTHER", 1)).setup().get();
        assertTrue(ShadowToast.showedToast(map.getString(R.string.an_error_accoured)));
        assertTrue(map.isFinishing());
    }

    /** The map's markers as "icon title" (the title is the position). */
    private static List<String> markers(TransportationCompanyActivity map) {
        List<String> markers = new ArrayList<>();
        Object googleMap = getField(map, "mGoogleMap");
        if (googleMap != null) {
            for (Object marker : (List<?>) getField(googleMap, "markers")) {
                Object options = getField(marker, "options");
                markers.add(getField(getField(options, "icon"), "resourceId") + " " + getField(options, "title"));
            }
        }
        return markers;
    }
}
