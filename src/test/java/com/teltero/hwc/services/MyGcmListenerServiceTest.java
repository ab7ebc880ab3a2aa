package com.teltero.hwc.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.GameNotification;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.SplashActivity;
import com.teltero.hwc.ui.company.CompanyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push becomes a notification that opens Splash, a stored game result, and the overlay when no screen runs. */
@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    private Context app;

    @Before
    public void noScreenRuns() {
        app = RuntimeEnvironment.getApplication();
        Host.noScreenRuns();
        PaperBook.getInstance().delete("game:pn:key");
    }

    static Intent push(String id, String data, String message) {
        Intent push = new Intent();
        push.putExtra("from", "1234567890");
        push.putExtra("Id", id);
        push.putExtra("Title", "Bildirim");
        push.putExtra("Message", message);
        push.putExtra("7B", data);
        return push;
    }

    private static void receive(Intent push) {
        Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushWithNoScreenRunningNotifiesStoresGameAndStartsOverlay() {
        TestEnv.loginNewDriver();
        receive(push("p-1", "{\"TypeID\":101,\"GameResultId\":77}", "Tebrikler, 50 puan kazandınız"));

        Notification notification = notifications().get(0);
        assertEquals("Tebrikler, 50 puan kazandınız", text(notification));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p-1", open.getStringExtra("notificationId"));
        assertEquals("{\"TypeID\":101,\"GameResultId\":77}", open.getStringExtra("7B"));
        assertTrue(open.getBooleanExtra(MyGcmListenerService.NOTIFY_ON_CENTER, false));
        assertFalse(open.hasExtra("from"));

        GameNotification game = PaperBook.getInstance().read("game:pn:key");
        assertEquals(77, game.getGameResultId());
        assertEquals(101, game.getTypeID());

        Intent overlay = Host.startedServices(CustomNotificationService.class).get(0);
        assertEquals("p-1", overlay.getStringExtra("Id"));
        assertFalse(overlay.getBooleanExtra(MyGcmListenerService.NOTIFY_ON_CENTER, true));
    }

    @After
    public void homeGone() {
        Host.noScreenRuns();
    }

    /** Over a running home only a good-morning push gets the overlay; a push without a game result stores none. */
    @Test
    public void overlayOverRunningHomeOnlyForGoodMorning() {
        TestEnv.loginNewCompany();
        Robolectric.buildActivity(CompanyActivity.class).setup();
        Host.startedServices(null);

        receive(push("p-2", "{\"TypeID\":12,\"TenderNumber\":\"100001\"}", "Teklifiniz onaylandı"));
        assertEquals(1, notifications().size());
        assertTrue(Host.startedServices(CustomNotificationService.class).isEmpty());
        assertNull(PaperBook.getInstance().read("game:pn:key"));

        receive(push("p-3", "{\"TypeID\":100}", "Günaydın"));
        assertEquals(2, notifications().size());
        assertTrue("Günaydın".equals(text(notifications().get(0))) || "Günaydın".equals(text(notifications().get(1))));
        Intent overlay = Host.startedServices(CustomNotificationService.class).get(0);
        assertEquals("p-3", overlay.getStringExtra("Id"));
    }
}
