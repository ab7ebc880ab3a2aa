package com.teltero.hwc.ui;

import com.google.android.gms.maps.model.LatLng;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.database.DatabaseManager;
import com.teltero.hwc.model.LocationHistoryDbObject;
import com.teltero.hwc.model.location.UserLocation;
import com.teltero.hwc.ui.driver.DriverKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The debug map of the stored track (table_location_history): nothing without a track, one red line through its
 * points with one.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugLocationActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void theStoredTrackIsDrawnAsOneLine() throws Exception {
        TestEnv.loginNewDriver();
        DatabaseManager.hardReset(); // a static one: opened again for this driver's database
        DebugLocationActivity empty = DriverKit.open(DebugLocationActivity.class, null);
        TestEnv.waitFor(() -> true);
        assertTrue(DriverKit.onMap(empty, "polylines").isEmpty());
        assertTrue(((List<?>) DriverKit.field(DriverKit.field(
                empty.getSupportFragmentManager().findFragmentById(com.teltero.hwc.R.id.map), "map"),
                "cameraUpdates")).isEmpty());

        DatabaseManager.getInstance().insert(new LocationHistoryDbObject(new UserLocation(41.0027, 39.7168)));
        DatabaseManager.getInstance().insert(new LocationHistoryDbObject(new UserLocation(41.2928, 36.3313)));
        DebugLocationActivity map = DriverKit.open(DebugLocationActivity.class, null);
        TestEnv.waitFor(() -> !DriverKit.onMap(map, "polylines").isEmpty());
        List<?> lines = DriverKit.onMap(map, "polylines");
        assertEquals(1, lines.size());
        List<?> points = (List<?>) DriverKit.field(lines.get(0), "points");
        assertEquals(2, points.size());
        assertEquals(41.0027, ((LatLng) points.get(0)).latitude, 1e-9);
        assertEquals(36.3313, ((LatLng) points.get(1)).longitude, 1e-9);
        assertEquals(0xffff0000, DriverKit.field(lines.get(0), "color"));
    }
}
