package com.teltero.hwc.ui.driver.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.adapters.DrawerAdapter;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.SendRequest;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.driver.DriverKit;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points game's tests start as a driver on the home screen and open the game from its drawer. */
public final class GameEnv {

    private GameEnv() {
    }

    /**
     * A new driver logged in, who first watched the videos of these cards (the stand-in's way of giving points),
     * on the driver's home with the parameters cached as the start does, once the home has cached the score.
     */
    public static DriverActivity driverHome(int... watchedVideos) throws Exception {
        return homeController(watchedVideos).get();
    }

    /** As driverHome, for a test that moves the home through its life. */
    public static ActivityController<DriverActivity> homeController(int... watchedVideos) throws Exception {
        TestEnv.loginNewDriver();
        for (int cardId : watchedVideos) {
            check(api().setWatched(cardId).blockingFirst());
        }
        PaperBook.getInstance().write("parameters:key", api().parameters().blockingFirst().getResult());
        ActivityController<DriverActivity> home = Robolectric.buildActivity(DriverActivity.class).setup();
        TestEnv.waitFor(() -> PaperBook.getInstance().read("user:score:key") != null);
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // drops what the home opened by itself (the vehicle form of a new driver)
        }
        return home;
    }

    /** Clicks the drawer's item of that type and gives the intent it starts. */
    public static Intent drawer(DriverActivity home, DrawerItem.DrawerType type) throws Exception {
        RecyclerView list = home.findViewById(R.id.lv_drawer);
        int position = ((DrawerAdapter) list.getAdapter()).findItemPositionByType(type);
        assertTrue(type + " not in the drawer", position < list.getAdapter().getItemCount());
        clickRow(list, position);
        return TestEnv.nextStarted(home);
    }

    /** Builds the activity the home starts from its drawer item of that type. */
    public static <T extends Activity> ActivityController<T> open(DriverActivity home, DrawerItem.DrawerType type,
                                                                Class<T> screen) throws Exception {
        Intent intent = drawer(home, type);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Clicks a view bound with ButterKnife's @OnClick. Its listeners take no click until the main looper has run
     * since the last one, and a test that ends right after a click leaves them so for the next tests of the JVM.
     */
    public static void tap(View view) {
        TestEnv.tapsOn();
        assertTrue(view.performClick());
    }

    /** Clicks a list's row as a finger does, once the list has laid it out. */
    public static void clickRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The game's dialog on screen now (no progress dialog), once one shows. */
    public static Dialog shownDialog() throws Exception {
        Dialog[] shown = new Dialog[1];
        TestEnv.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.btn_ok) != null) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** The logged-in user's own calls, past the app's screens. */
    public static Api api() {
        return ServiceGenerator.createService();
    }

    /** The logged-in user's score on the stand-in. */
    public static Score serverScore() {
        return api().score().blockingFirst().getResult();
    }

    /** A new company posts a tender for a Tır; gives its number. */
    public static String tenderOfNewCompany() {
        return DriverKit.postTender("Ankara", "Adana");
    }

    /** The logged-in driver wins the tender and sends both its documents, which completes the transport. */
    public static void completeTransport(String tenderNumber) {
        Api api = api();
        check(api.sendBid(new SendRequest(false, tenderNumber)).blockingFirst());
        for (String part : new String[]{"invoice", "dispatch"}) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
            check(api.uploadTransportDocument(tenderNumber, MultipartBody.Part.createFormData(part, part + ".jpg", body))
                    .blockingFirst());
        }
    }

    private static void check(WBaseResponse<?> answer) {
        assertTrue(answer.resultMessage, answer.isSuccess());
    }
}
