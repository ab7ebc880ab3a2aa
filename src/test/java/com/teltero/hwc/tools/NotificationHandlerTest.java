package com.teltero.hwc.tools;

import android.Manifest;
import android.content.Intent;

import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.Notification;
import com.teltero.hwc.model.NotificationIntent;
import com.teltero.hwc.services.Host;
import com.teltero.hwc.ui.SplashActivity;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.ui.driver.BidDetailActivity;
import com.teltero.hwc.ui.driver.DocumentDriverActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.driver.FindTenderActivity;
import com.teltero.hwc.ui.driver.TenderDetailActivity;
import com.teltero.hwc.ui.driver.TransportDetailActivity;
import com.teltero.hwc.ui.driver.TransportDocumentsSendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An opened push routed by the company's and the driver's home; the push-type parsing they rest on. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHandlerTest {

    /** The extras an opened push carries (system notification or overlay card). */
    private static Intent opened(String data) {
        Intent intent = new Intent();
        intent.putExtra("Id", "p-" + data.hashCode());
        intent.putExtra("Message", "Yeni bildirim");
        intent.putExtra("7B", data);
        intent.putExtra("NOTIFY_ON_CENTER", true);
        return intent;
    }

    /** The push opens Splash, which hands its extras on to the home it routes to. */
    private static Intent homeFromSplash(String data) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, opened(data)).setup().get();
        return TestEnv.nextStarted(splash);
    }

    @After
    public void homeGone() {
        Host.noScreenRuns();
    }

    @Test
    public void companyHomeOpensTheTabThePushNames() throws Exception {
        TestEnv.loginNewCompany();
        ActivityController<CompanyActivity> home =
                Robolectric.buildActivity(CompanyActivity.class, homeFromSplash("{\"TypeID\":12}")).setup();
        // BID_APPROVED: the transports tab (the last one)
        assertEquals(2, home.get().getViewPager().getCurrentItem());

        home.newIntent(opened("{\"TypeID\":48}"));
        // UNLOAD_TENDER: the create-tender tab
        assertEquals(0, home.get().getViewPager().getCurrentItem());
    }

    @Test
    public void driverHomeOpensWhatEachPushNames() throws Exception {
        final String tender = Host.newTransportOfNewDriver();
        ActivityController<DriverActivity> home = Robolectric.buildActivity(DriverActivity.class,
                homeFromSplash("{\"TypeID\":22,\"TenderNumber\":\"" + tender + "\"}")).setup();
        assertEquals(tender, Host.startedActivity(TenderDetailActivity.class).getStringExtra("TENDER_NUMBER"));

        home.newIntent(opened("{\"TypeID\":22}"));
        assertEquals(1, home.get().getViewPager().getCurrentItem());

        home.newIntent(opened("{\"TypeID\":11,\"BidNumber\":\"500001\"}"));
        assertEquals(2, home.get().getViewPager().getCurrentItem());
        assertEquals("500001", Host.startedActivity(BidDetailActivity.class).getStringExtra("BID_NUMBER"));

        home.newIntent(opened("{\"TypeID\":46,\"TenderNumber\":\"" + tender + "\"}"));
        assertEquals(3, home.get().getViewPager().getCurrentItem());
        assertEquals(tender, Host.waitForStart(TransportDetailActivity.class).getStringExtra("TENDER_NUMBER"));

        home.newIntent(opened("{\"TypeID\":51,\"TenderNumber\":\"" + tender + "\"}"));
        assertEquals(tender, Host.waitForStart(TransportDocumentsSendActivity.class).getStringExtra("EXTRA_TENDER_NUMBER"));

        home.newIntent(opened("{\"TypeID\":50}"));
        assertNotNull(Host.startedActivity(FindTenderActivity.class));

        home.newIntent(opened("{\"TypeID\":107}"));
        assertNotNull(Host.startedActivity(DocumentDriverActivity.class));

        home.newIntent(opened("{\"TypeID\":100}"));
        assertEquals(0, home.get().getViewPager().getCurrentItem());

        // the overlay's call-center button came back for the phone permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = opened("{\"TypeID\":107}");
        call.putExtra(PushTools.CALL_CENTER_PERMISSION, true);
        home.newIntent(call);
        List<Intent> started = Host.startedActivities();
        assertEquals(1, started.size());
        assertEquals(Intent.ACTION_CALL, started.get(0).getAction());
    }

    @Test
    public void pushTypeParsing() {
        NotificationHandler handler = new NotificationHandler();
        Intent intent = opened("{\"TypeID\":\"12\",\"TenderNumber\":\"7\",\"GameResultId\":\"x\"}");
        NotificationIntent parsed = handler.notificationHandle(intent);
        assertEquals(Notification.Type.BID_APPROVED, parsed.getNotification().getType());
        assertEquals("7", parsed.getNotification().getTenderNumber());
        assertEquals(0, parsed.getNotification().getGameResultInt());
        assertEquals("Yeni bildirim", parsed.getMessage());
        assertTrue(parsed.isNotifyOnCenter());
        assertFalse(parsed.isCallCenterPermission());

        assertEquals(Notification.Type.NONE, handler.notificationHandle(opened("{\"TypeID\":999}")).getNotification().getType());
        assertNull(handler.notificationHandle(opened("{\"TenderNumber\":\"7\"}")).getNotification().getType());
        assertNull(handler.notificationHandle(new Intent()));

        // the overlay's call-center button asks the home for the phone permission through the extras
        intent.putExtra(PushTools.CALL_CENTER_PERMISSION, true);
        assertTrue(handler.notificationHandle(intent.getExtras()).isCallCenterPermission());
    }
}
