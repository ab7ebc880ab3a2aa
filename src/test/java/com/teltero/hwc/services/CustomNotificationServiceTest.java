package com.teltero.hwc.services;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.tools.PushTools;
import com.teltero.hwc.tools.managers.WebnakPrefs;
import com.teltero.hwc.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The overlay card CustomNotificationService draws for each push type, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class CustomNotificationServiceTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WebnakPrefs.getInstance().resetPushIntent();
    }

    private List<View> windows() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    /** The push as MyGcmListenerService hands it on. */
    private static Intent push(String id, String data, String message) {
        Intent push = MyGcmListenerServiceTest.push(id, data, message);
        push.removeExtra("from");
        push.putExtra(MyGcmListenerService.NOTIFY_ON_CENTER, false);
        return push;
    }

    private ServiceController<CustomNotificationService> show(String id, String data, String message) {
        return Robolectric.buildService(CustomNotificationService.class, push(id, data, message)).create().startCommand(0, 1);
    }

    private View lastCard() {
        return windows().get(windows().size() - 1);
    }

    private static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean shown(View card, int id) {
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void newTenderCardOpensSplashWithThePush() {
        show("p-22", "{\"TypeID\":22,\"TenderNumber\":\"100001\"}", "İstanbul->Ankara\n20 ton\nTır");

        View card = windows().get(0);
        assertTrue(shown(card, R.id.ll_with_buttons));
        assertEquals("İstanbul", TestEnv.text(card, R.id.tv_address_from));
        assertEquals("Ankara", TestEnv.text(card, R.id.tv_address_to));
        assertEquals("20 ton\nTır\n", TestEnv.text(card, R.id.tv_desc));

        card.findViewById(R.id.btn_detail).performClick();
        Intent open = opened();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("{\"TypeID\":22,\"TenderNumber\":\"100001\"}", open.getStringExtra("7B"));
        assertTrue(windows().isEmpty());

        // a first line without "from->to" is taken as the origin
        show("p-23", "{\"TypeID\":22}", "Ankara çıkışlı yük");
        assertEquals("Ankara çıkışlı yük", TestEnv.text(lastCard(), R.id.tv_address_from));
        assertEquals("", TestEnv.text(lastCard(), R.id.tv_address_to));
    }

    @Test
    public void goodMorningAndDocumentCards() {
        show("p-100", "{\"TypeID\":100}", "Günaydın, yakınınızda 5 yük var");
        View card = lastCard();
        assertTrue(shown(card, R.id.ll_good_morning));
        assertFalse(shown(card, R.id.ll_with_buttons));
        assertEquals("Günaydın, yakınınızda 5 yük var", TestEnv.text(card, R.id.tv_custom_desc_morning));
        card.findViewById(R.id.btn_accept_morning).performClick();
        assertEquals("{\"TypeID\":100}", opened().getStringExtra("7B"));

        show("p-107", "{\"TypeID\":107}", "Ehliyetinizi yükleyin");
        card = lastCard();
        assertTrue(shown(card, R.id.ll_upload_document));
        assertFalse(shown(card, R.id.ll_with_buttons));
        assertEquals("Ehliyetinizi yükleyin", TestEnv.text(card, R.id.tv_upload_message));
        // without the phone permission the call-center button opens the app to ask for it
        card.findViewById(R.id.btn_call_center).performClick();
        Intent open = opened();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra(PushTools.CALL_CENTER_PERMISSION, false));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        show("p-108", "{\"TypeID\":107}", "Ruhsatınızı yükleyin");
        lastCard().findViewById(R.id.btn_call_center).performClick();
        open = opened();
        assertEquals(Intent.ACTION_CALL, open.getAction());
        assertEquals("tel:" + app.getString(R.string.webnak_phone), open.getDataString());
    }

    @Test
    public void textCardAndAClosedPushIsNotShownAgain() {
        ServiceController<CustomNotificationService> overlay = show("p-a", "{\"TypeID\":12}", "Teklifiniz onaylandı");
        View first = lastCard();
        assertTrue(shown(first, R.id.ll_single));
        assertFalse(shown(first, R.id.ll_with_buttons));
        assertEquals("Teklifiniz onaylandı", TestEnv.text(first, R.id.tv_custom_desc));

        // cards are keyed by their creation time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        overlay.withIntent(push("p-b", "{\"TypeID\":48}", "Yükünüz boşaltıldı")).startCommand(0, 2);
        assertEquals(2, windows().size());

        first.findViewById(R.id.tv_close_single).performClick();
        assertEquals(1, windows().size());
        // the system redelivers the closed push
        overlay.withIntent(push("p-a", "{\"TypeID\":12}", "Teklifiniz onaylandı")).startCommand(0, 3);
        assertEquals(1, windows().size());

        lastCard().findViewById(R.id.tv_close_single).performClick();
        assertTrue(windows().isEmpty());
        assertTrue(shadowOf(overlay.get()).isStoppedBySelf());
    }
}
