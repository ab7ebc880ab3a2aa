package com.teltero.hwc.services;

import android.content.Context;
import android.net.ConnectivityManager;

import com.teltero.hwc.TestEnv;
import com.teltero.hwc.database.DatabaseManager;
import com.teltero.hwc.model.LocationHistoryDbObject;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.location.UserLocation;
import com.teltero.hwc.network.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The waiting fixes go out in batches of 45 with their statuses; a 403 puts the batch back and stops the service. */
@RunWith(RobolectricTestRunner.class)
public class LocationSenderServiceTest {

    @Before
    public void freshDatabase() {
        // the database file is the logged-in user's, opened on first use
        DatabaseManager.hardReset();
    }

    private static void waitingFixes(int count) {
        for (int i = 0; i < count; i++) {
            DatabaseManager.getInstance().insert(new LocationHistoryDbObject(new UserLocation(39.9 + i / 1000.0, 32.8)));
        }
    }

    private static int count(LocationHistoryDbObject.Status status) {
        return DatabaseManager.getInstance().findByStatus(status).size();
    }

    private static ServiceController<LocationSenderService> start() {
        return Robolectric.buildService(LocationSenderService.class).create().startCommand(0, 1);
    }

    private static void waitForSent(final int sent) throws Exception {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(LocationHistoryDbObject.Status.SENT) == sent;
            }
        });
    }

    @Test
    public void waitingFixesGoOutInBatches() throws Exception {
        TestEnv.loginNewDriver();
        waitingFixes(50);

        start();
        // on their way until the server answers
        assertEquals(45, count(LocationHistoryDbObject.Status.SENDING));
        assertEquals(5, count(LocationHistoryDbObject.Status.WAITING));
        waitForSent(45);
        assertEquals(0, count(LocationHistoryDbObject.Status.SENDING));

        start();
        waitForSent(50);
        assertEquals(0, count(LocationHistoryDbObject.Status.WAITING));
    }

    @Test
    public void offlineSendsNothing() {
        TestEnv.loginNewDriver();
        waitingFixes(3);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        start();
        assertEquals(3, count(LocationHistoryDbObject.Status.WAITING));
    }

    @Test
    public void forbiddenPutsTheBatchBackAndStops() throws Exception {
        User driver = TestEnv.loginNewDriver();
        // the session ends on the server
        ServiceGenerator.createService().logout(driver).blockingFirst();
        waitingFixes(3);

        final ServiceController<LocationSenderService> service = start();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service.get()).isStoppedBySelf();
            }
        });
        assertEquals(3, count(LocationHistoryDbObject.Status.WAITING));
        assertFalse(Host.stoppedServices(LocationSenderService.class).isEmpty());
    }
}
