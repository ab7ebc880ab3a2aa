package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.adapters.DrawerAdapter;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.DrawerItem.DrawerType;
import com.teltero.hwc.model.GameNotification;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.User;
import com.teltero.hwc.tools.DeepLinkDispatcher;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.AboutUsActivity;
import com.teltero.hwc.ui.DebugLocationActivity;
import com.teltero.hwc.ui.driver.game.DriverPointActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.teltero.hwc.ui.driver.DriverKit.api;
import static com.teltero.hwc.ui.driver.DriverKit.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The driver's home and what it hands on, notifications on/off, social links and call, the drawer
 * types the menu never holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void homeShowsTabsMenuScoreAndStartsLocationServicesOnce() throws Exception {
        DriverKit.newDriver();
        ok(api().setWatched(101).blockingFirst()); // 50 points
        DriverKit.locateAt(41.0, 39.7);
        DriverActivity home = DriverKit.home(null).get();

        String[] titles = home.getResources().getStringArray(R.array.driver_main_pager_titles);
        assertEquals(4, home.view_pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], home.view_pager.getAdapter().getPageTitle(i));
        }
        DrawerAdapter drawer = (DrawerAdapter) home.lv_drawer.getAdapter();
        DrawerType[] menu = {null, DrawerType.ACCOUNT, DrawerType.MY_VEHICLE, DrawerType.LEADER_BOARD,
                DrawerType.GAME_STORE, DrawerType.GAME_TUTORIAL, DrawerType.GAME_VIDEO, DrawerType.HELP,
                DrawerType.SWITCH_NOTIFICATION};
        assertEquals(menu.length, drawer.getItemCount());
        for (int i = 1; i < menu.length; i++) {
            assertEquals(i, drawer.findItemPositionByType(menu[i]));
        }
        assertEquals("Ali Yılmaz", ((TextView) DriverKit.row(home.lv_drawer, 9, 0).findViewById(R.id.tv_name))
                .getText().toString());

        TestEnv.waitFor(() -> "50".contentEquals(((TextView) home.ly_point.findViewById(R.id.tv_point)).getText()));
        TestEnv.waitFor(() -> PaperBook.getInstance().read("user:score:key") != null);
        assertEquals(50, ((Score) PaperBook.getInstance().read("user:score:key")).getTotalScore());

        int listeners = 0;
        int senders = 0;
        for (Intent service; (service = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            listeners += String.valueOf(service.getComponent()).contains("LocationListenerService") ? 1 : 0;
            senders += String.valueOf(service.getComponent()).contains("LocationSenderService") ? 1 : 0;
        }
        assertEquals(1, listeners);
        assertEquals(1, senders);
    }

    @Test
    public void drawerOpensItsScreensAndThePresenterHandlesTheTypesTheMenuLacks() throws Exception {
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        DrawerAdapter drawer = (DrawerAdapter) home.lv_drawer.getAdapter();
        DriverKit.row(home.lv_drawer, 9, drawer.findItemPositionByType(DrawerType.ACCOUNT)).performClick();
        assertEquals(315, DriverKit.startedForResult(home, ProfileDriverActivity.class).requestCode);
        DriverKit.row(home.lv_drawer, 9, drawer.findItemPositionByType(DrawerType.MY_VEHICLE)).performClick();
        DriverKit.started(home, MyVehicleActivity.class);
        DriverKit.row(home.lv_drawer, 9, drawer.findItemPositionByType(DrawerType.HELP)).performClick();
        DriverKit.started(home, HelpUserActivity.class);

        // never in the menu, still routed by the presenter
        DrawerItem item = DrawerItem.generateDriverMenu(PaperBook.getInstance().read("user:key")).get(1);
        Object[][] routes = {{DrawerType.MAP_DEBUG, DebugLocationActivity.class},
                {DrawerType.MY_POINTS, DriverPointActivity.class}, {DrawerType.ABOUT_US, AboutUsActivity.class},
                {DrawerType.CAMPAIGN, null}};
        for (Object[] route : routes) {
            assertEquals(drawer.getItemCount(), drawer.findItemPositionByType((DrawerType) route[0]));
            item.setType((DrawerType) route[0]);
            home.mPresenter.onDrawerItemClicked(item);
            Intent opened = DriverKit.started(home, (Class<?>) route[1]);
            if (route[1] == null) {
                assertEquals(home.getString(R.string.campaigns_link), opened.getDataString());
            }
        }
    }

    @Test
    public void notificationSwitchTurnsNotificationsOffOnTheServerAndInTheSession() throws Exception {
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        int position = ((DrawerAdapter) home.lv_drawer.getAdapter())
                .findItemPositionByType(DrawerType.SWITCH_NOTIFICATION);
        View row = DriverKit.row(home.lv_drawer, 9, position);
        SwitchCompat toggle = row.findViewById(R.id.sw_notification);
        assertTrue(toggle.isChecked());
        assertEquals(home.getString(R.string.close_notification), toggle.getText().toString());

        row.findViewById(R.id.ll_notification).performClick();
        TestEnv.waitFor(() -> !((User) PaperBook.getInstance().read("user:key")).isRecieveNotification());
        assertFalse(ok(api().profile().blockingFirst()).isRecieveNotification());
        TestEnv.waitFor(() -> home.getString(R.string.open_notification).contentEquals(((SwitchCompat) home
                .lv_drawer.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sw_notification))
                .getText()));
    }

    @Test
    public void socialLinksOpenTheBrowserAndTheCallButtonCallsOnceAllowed() throws Exception {
        DriverKit.newDriver();
        DriverKit.locateAt(41.0, 39.7);
        DriverActivity home = DriverKit.home(null).get();

        // each link shows its own mark
        Drawable facebook = ((ImageView) home.mSocialDrawer.findViewById(R.id.iv_fb)).getDrawable();
        Drawable instagram = ((ImageView) home.mSocialDrawer.findViewById(R.id.iv_insta)).getDrawable();
        assertNotEquals(((GradientDrawable) facebook).getColor().getDefaultColor(),
                ((GradientDrawable) instagram).getColor().getDefaultColor());
        DriverKit.tap(home.mSocialDrawer.findViewById(R.id.iv_fb));
        assertEquals(home.getString(R.string.facebook_link_driver),
                DriverKit.started(home, null).getDataString());

        DriverKit.tap(home.mSocialDrawer.findViewById(R.id.tv_webnak_phone));
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        DriverKit.tap(home.mSocialDrawer.findViewById(R.id.tv_webnak_phone));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + home.getString(R.string.webnak_phone), call.getDataString());
    }

    @Test
    public void firstLoginOpensTheVehicleFormWhoseSaveReloadsTheTenderPages() throws Exception {
        DriverKit.postTender("Kayseri", "Konya");
        DriverKit.newDriver(null, null);
        DriverActivity home = DriverKit.home(null).get();
        ShadowActivity.IntentForResult form = DriverKit.startedForResult(home, MyVehicleActivity.class);
        assertEquals(317, form.requestCode);
        assertTrue(form.intent.getBooleanExtra("EXTRA_FIRST_LOGIN", false));
        RecyclerView tenders = DriverKit.<TendersFragment>page(home, DriverPage.TENDERS).recyclerView;
        DriverKit.row(tenders, 1, 0);

        String posted = DriverKit.postTender("Kayseri", "Konya");
        assertNotEquals(posted, DriverKit.tenderAt(tenders, 0));
        shadowOf(home).receiveResult(form.intent, Activity.RESULT_OK, null);
        TestEnv.waitFor(() -> posted.equals(DriverKit.tenderAt(tenders, 0)));
    }

    @Test
    public void pushesOpenTheScreensTheirTypesName() throws Exception {
        String won = DriverKit.postTender("Ankara", "İzmir");
        DriverKit.newDriver();
        DriverKit.win(won);
        DriverKit.locateAt(41.0, 39.7);

        ActivityController<DriverActivity> controller = DriverKit.home(DriverKit.push("22", "TenderNumber", won));
        DriverActivity home = controller.get();
        ShadowActivity.IntentForResult detail = DriverKit.startedForResult(home, TenderDetailActivity.class);
        assertEquals(won, detail.intent.getStringExtra("TENDER_NUMBER"));
        assertEquals(300, detail.requestCode);

        controller.newIntent(DriverKit.push("11", "BidNumber", "500123"));
        assertEquals(DriverPage.BIDS.ordinal(), home.view_pager.getCurrentItem());
        assertEquals("500123", DriverKit.started(home, BidDetailActivity.class).getStringExtra("BID_NUMBER"));
        controller.newIntent(DriverKit.push("46", "TenderNumber", won));
        assertEquals(DriverPage.TRANSPORTS.ordinal(), home.view_pager.getCurrentItem());
        assertEquals(won, DriverKit.started(home, TransportDetailActivity.class).getStringExtra("TENDER_NUMBER"));
        controller.newIntent(DriverKit.push("51", "TenderNumber", won));
        assertEquals(won, DriverKit.started(home, TransportDocumentsSendActivity.class)
                .getStringExtra("EXTRA_TENDER_NUMBER"));
        controller.newIntent(DriverKit.push("50", null, null));
        DriverKit.started(home, FindTenderActivity.class);
        controller.newIntent(DriverKit.push("107", null, null));
        DriverKit.started(home, DocumentDriverActivity.class);
        controller.newIntent(DriverKit.push("100", null, null));
        assertEquals(DriverPage.NEAR_LOADS.ordinal(), home.view_pager.getCurrentItem());

        // a transport that is not the driver's: the server's answer, no screen
        controller.newIntent(DriverKit.push("46", "TenderNumber", "1"));
        assertEquals("Taşıma bulunamadı.", TestEnv.toast());
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(TransportDetailActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void storedDeepLinksAndGameKeysAreHandledOnResumeOnce() throws Exception {
        DriverKit.newDriver();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/ilan-detayi/100042"));
        ActivityController<DriverActivity> controller = DriverKit.home(link);
        DriverActivity home = controller.get();
        assertEquals("100042", DriverKit.started(home, TenderDetailActivity.class).getStringExtra("TENDER_NUMBER"));
        assertNull(PaperBook.getInstance().read("deep:link:key"));

        DeepLinkDispatcher.init(new Intent(Intent.ACTION_VIEW, Uri.parse("webnak://ilanlar/")));
        controller.pause().resume();
        assertEquals(DriverPage.TENDERS.ordinal(), home.view_pager.getCurrentItem());
        assertNull(PaperBook.getInstance().read("deep:link:key"));

        home.setCurrentPage(DriverPage.TRANSPORTS);
        PaperBook.getInstance().write("game:pn:direction:key", true);
        controller.pause().resume();
        assertEquals(DriverPage.NEAR_LOADS.ordinal(), home.view_pager.getCurrentItem());
        assertNull(PaperBook.getInstance().read("game:pn:direction:key"));

        // a game push stored while away: its score transaction's card is shown
        ok(api().setWatched(103).blockingFirst());
        int transaction = 1;
        while (!api().scoreDetail(transaction).blockingFirst().isSuccess()) {
            transaction++;
        }
        PaperBook.getInstance().write("game:pn:key", new GameNotification(101, transaction));
        controller.pause().resume();
        assertNull(PaperBook.getInstance().read("game:pn:key"));
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Tebrikler!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title))
                .getText().toString());
    }
}
