package com.teltero.hwc.services;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.teltero.hwc.TestEnv;
import com.teltero.hwc.database.DatabaseManager;
import com.teltero.hwc.model.LocationHistoryDbObject;
import com.teltero.hwc.model.User;
import com.teltero.hwc.network.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each location fix is stored in the ORMLite database and sent; a 403 stops the service. */
@RunWith(RobolectricTestRunner.class)
public class LocationListenerServiceTest {

    private LocationManager locationManager;

    @Before
    public void gpsOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the database file is the logged-in user's, opened on first use
        DatabaseManager.hardReset();
    }

    private void feed(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
    }

    private ServiceController<LocationListenerService> startWithAFix() {
        ServiceController<LocationListenerService> service =
                Robolectric.buildService(LocationListenerService.class).create().startCommand(0, 1);
        feed(39.9334, 32.8597);
        return service;
    }

    private static LocationHistoryDbObject.Status onlyRowStatus() {
        List<LocationHistoryDbObject> rows = DatabaseManager.getInstance().findAll();
        assertEquals(1, rows.size());
        return rows.get(0).getStatus();
    }

    @Test
    public void fixIsStoredAndSent() throws Exception {
        TestEnv.loginNewDriver();
        startWithAFix();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return onlyRowStatus() == LocationHistoryDbObject.Status.SENT;
            }
        });
        LocationHistoryDbObject row = DatabaseManager.getInstance().findAll().get(0);
        assertEquals(39.9334, row.getLocationDbObject().getLatitude(), 0);
        assertEquals(32.8597, row.getLocationDbObject().getLongitude(), 0);

        // a fix within the sender cycle of the last stored one is dropped
        feed(40.1, 33.0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationHistoryDbObject.Status.SENT, onlyRowStatus());
    }

    @Test
    public void forbiddenStopsTheServiceAndKeepsTheFix() throws Exception {
        User driver = TestEnv.loginNewDriver();
        // the session ends on the server
        ServiceGenerator.createService().logout(driver).blockingFirst();
        final ServiceController<LocationListenerService> service = startWithAFix();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service.get()).isStoppedBySelf();
            }
        });
        assertEquals(LocationHistoryDbObject.Status.WAITING, onlyRowStatus());
        assertTrue(!Host.stoppedServices(LocationListenerService.class).isEmpty());
    }
}
