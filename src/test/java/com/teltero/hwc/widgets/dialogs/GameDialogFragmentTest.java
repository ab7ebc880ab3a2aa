package com.teltero.hwc.widgets.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.GsonBuilder;
import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.tools.GameHelper;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.driver.DocumentDriverActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.driver.TransportDocumentsSendActivity;
import com.teltero.hwc.ui.driver.game.GameEnv;
import com.teltero.hwc.ui.driver.game.LeaderBoardActivity;
import com.teltero.hwc.model.GameResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialog any answer with a GameResult opens, its "don't remind" and its buttons' directions. */
@RunWith(RobolectricTestRunner.class)
public class GameDialogFragmentTest {

    private static final String TRANSPORT_CARD = "{'Id':4,'TypeId':4,'ExternalId':%s,'Title':'Tebrikler!',"
            + "'Message':'Taşımayı tamamladın, 100 puan kazandın.','Buttons':[{'Id':%d,'Name':'Puan Tablosu'}]}";

    private final List<String> calls = new ArrayList<>();

    /** The server's answer as the app's Gson reads it. */
    private static WBaseResponse answer(int resultCode, String gameResult) {
        String json = "{'ResultCode':" + resultCode + ",'ResultMessage':'Olmadı.','GameResult':" + gameResult + "}";
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                .fromJson(json, WBaseResponse.class);
    }

    /** A screen's subscriber, as the app's screens make them, that notes what reaches it. */
    private WSubscriber<WBaseResponse> subscriber(Activity screen, boolean selfService) {
        return new WSubscriber<WBaseResponse>() {
            @Override
            public Context getContext() {
                return screen;
            }

            @Override
            public Builder showProgress(Builder builder) {
                return builder.isShow(false);
            }

            @Override
            public boolean selfService() {
                return selfService;
            }

            @Override
            public void onSuccess(WBaseResponse response) {
                calls.add("success");
            }

            @Override
            public void onFailure(Throwable e) {
                calls.add("failure");
            }

            @Override
            public void onClick(boolean isScreenChange) {
                calls.add("click " + isScreenChange);
            }
        };
    }

    private Dialog receive(Activity screen, WBaseResponse answer) throws Exception {
        Observable.just(answer).subscribe(subscriber(screen, false));
        return GameEnv.shownDialog();
    }

    /** Waits the 600 ms the dialog lets pass before it follows a button. */
    private static void afterTheDirection() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void dontRemindStopsTheCardOnTheServer() throws Exception {
        String tender = GameEnv.tenderOfNewCompany();
        DriverActivity home = GameEnv.driverHome();
        GameEnv.completeTransport(tender);

        Dialog dialog = receive(home, answer(0, String.format(TRANSPORT_CARD, tender, 8)));
        assertEquals("Tebrikler!", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Spanned message = (Spanned) ((TextView) dialog.findViewById(R.id.tv_message)).getText();
        assertEquals("Taşımayı tamamladın, 100 puan kazandın.", message.toString());
        ForegroundColorSpan[] marked = message.getSpans(0, message.length(), ForegroundColorSpan.class);
        assertEquals("100 puan", message.subSequence(message.getSpanStart(marked[0]), message.getSpanEnd(marked[0])).toString());
        assertEquals("Puan Tablosu", ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString());
        dialog.onBackPressed();
        assertTrue("not cancelable", dialog.isShowing());

        CheckBox dontRemind = dialog.findViewById(R.id.cb_dont_show_again);
        assertEquals(View.VISIBLE, dontRemind.getVisibility());
        dontRemind.setChecked(true);
        dialog.findViewById(R.id.ibtn_close).performClick();
        assertTrue("waits for the server", dialog.isShowing());
        TestEnv.waitFor(() -> !dialog.isShowing());
        assertEquals(Arrays.asList("success", "click false"), calls);
        afterTheDirection();
        assertNull(shadowOf(home).getNextStartedActivity());

        // the stand-in's score lists, card by card, whether it still shows its dialog
        JsonArray cards = new Gson().toJsonTree(GameEnv.serverScore()).getAsJsonObject().getAsJsonArray("ScoreDetails");
        assertEquals(1, cards.size());
        assertEquals(4, cards.get(0).getAsJsonObject().get("CardId").getAsInt());
        assertFalse(cards.get(0).getAsJsonObject().get("IsNotify").getAsBoolean());
    }

    @Test
    public void eachButtonLeadsWhereItSays() throws Exception {
        ActivityController<DriverActivity> controller = GameEnv.homeController();
        DriverActivity home = controller.get();
        String[] expected = {
                "1 ", "2 ", "3 " + LeaderBoardActivity.class.getName(), "4 click true", "6 click true",
                "7 " + TransportDocumentsSendActivity.class.getName() + " 500123",
                "8 " + LeaderBoardActivity.class.getName(), "9 " + DocumentDriverActivity.class.getName()};
        for (String expect : expected) {
            int button = Integer.parseInt(expect.substring(0, 1));
            calls.clear();
            receive(home, answer(0, String.format(TRANSPORT_CARD, 500123, button))).findViewById(R.id.btn_ok).performClick();
            assertEquals("success", calls.remove(0));
            afterTheDirection();
            Intent next = shadowOf(home).getNextStartedActivity();
            String went = next == null ? String.join("", calls) : next.getComponent().getClassName()
                    + (next.hasExtra("EXTRA_TENDER_NUMBER") ? " " + next.getStringExtra("EXTRA_TENDER_NUMBER") : "");
            assertEquals(expect, button + " " + went);
            if (button == 2) {
                // near loads: a flag the home turns into its first page when it shows again
                assertEquals(Boolean.TRUE, PaperBook.getInstance().read("game:pn:direction:key"));
                ViewPager pager = home.findViewById(R.id.view_pager);
                pager.setCurrentItem(2);
                controller.pause().resume();
                assertEquals(0, pager.getCurrentItem());
                assertNull(PaperBook.getInstance().read("game:pn:direction:key"));
            }
        }
    }

    @Test
    public void theCardPicksTheIconAndWhetherItCanBeMuted() throws Exception {
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // card id: its icon, and "-" where the dialog hides "don't remind"
        String[] cards = {"1 ic_game_gift -", "2 ic_game_update_vehicle -", "4 ic_game_transport",
                "150 ic_vi -", "200 ic_store_award -", "250 ic_game_gift", "350 ic_game_award",
                "450 ic_game_punishment", "1000 ic_level_icon -"};
        for (String card : cards) {
            String[] parts = card.split(" ");
            GameResult result = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                    .fromJson("{'Id':" + parts[0] + ",'Message':'Bir puan','Buttons':[{'Id':8,'Name':'Tamam'}]}", GameResult.class);
            Dialog dialog = new GameHelper.Builder(screen).show(result);
            ImageView icon = dialog.findViewById(R.id.iv_icon);
            String shown = parts[0] + " " + screen.getResources().getResourceEntryName(
                    shadowOf(icon.getDrawable()).getCreatedFromResId())
                    + (dialog.findViewById(R.id.cb_dont_show_again).getVisibility() == View.GONE ? " -" : "");
            assertEquals(card, shown);
            dialog.dismiss();
        }
    }

    @Test
    public void onlyAnAcceptedAnswerOnALiveScreenOpensIt() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Activity screen = controller.get();
        String card = String.format(TRANSPORT_CARD, 1, 8);

        Observable.just(answer(0, "null")).subscribe(subscriber(screen, false));
        assertEquals(Arrays.asList("success"), calls);

        calls.clear();
        Observable.just(answer(1, card)).subscribe(subscriber(screen, false));
        assertEquals(Arrays.asList("failure"), calls);
        assertEquals("Olmadı.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // a screen that takes refusals itself gets the card too, and the refusal once it is closed
        calls.clear();
        Observable.just(answer(1, card)).subscribe(subscriber(screen, true));
        Dialog dialog = GameEnv.shownDialog();
        assertTrue(calls.isEmpty());
        dialog.findViewById(R.id.ibtn_close).performClick();
        assertEquals(Arrays.asList("success", "click false"), calls);

        calls.clear();
        controller.pause().stop().destroy();
        Observable.just(answer(0, card)).subscribe(subscriber(screen, false));
        assertTrue(calls.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
