package com.teltero.hwc.ui.driver;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.base.WRecyclerAdapter;
import com.teltero.hwc.model.DriverBid;
import com.teltero.hwc.model.SendRequest;
import com.teltero.hwc.network.repos.Api;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.teltero.hwc.ui.driver.DriverKit.api;
import static com.teltero.hwc.ui.driver.DriverKit.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tender's detail and its bid: success turns the home to the bids; a trailer mismatch (900) asks and resends
 * without validation; result code 1 goes back as a load error; an incompatible tender cannot be bid.
 */
@RunWith(RobolectricTestRunner.class)
public class TenderDetailActivityTest {

    private static final String TAKEN = "Bu ilan başka bir sürücüye verildi.";

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void aBidFromTheListWinsTheTenderAndTheHomeTurnsToTheBids() throws Exception {
        String tender = DriverKit.postTender("Bursa", "Kocaeli");
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        home.setCurrentPage(DriverPage.TENDERS);
        DriverKit.row(DriverKit.<TendersFragment>page(home, DriverPage.TENDERS).recyclerView, 1, 0).performClick();
        ShadowActivity.IntentForResult open = DriverKit.startedForResult(home, TenderDetailActivity.class);
        assertEquals(tender, open.intent.getStringExtra("TENDER_NUMBER"));

        TenderDetailActivity detail = DriverKit.open(TenderDetailActivity.class, open.intent);
        TestEnv.waitFor(() -> detail.footerView.getVisibility() == View.VISIBLE);
        assertEquals("Bursa / ", detail.tv_load_city.getText().toString());
        assertEquals("Kocaeli / ", detail.tv_download_city.getText().toString());
        assertEquals("Forklift var", detail.tv_desc.getText().toString());
        DriverKit.tap(detail.footerView.getLightButton());
        AlertDialog success = DriverKit.info(detail);
        assertEquals(detail.getString(R.string.bid_success_title), UserFlow.title(success));
        DriverKit.press(success, DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertNull(shadowOf(detail).getResultIntent());
        assertEquals(tender, ok(api().transportations(1).blockingFirst()).get(0).getTenderNumber());

        shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(DriverPage.BIDS.ordinal(), home.view_pager.getCurrentItem());
        BidsFragment bids = DriverKit.page(home, DriverPage.BIDS);
        DriverKit.row(bids.recyclerView, 1, 0);
        assertEquals("Kocaeli", ((DriverBid) ((WRecyclerAdapter) bids.recyclerView.getAdapter()).getItem(0))
                .getArrival());
    }

    @Test
    public void aTrailerMismatchAsksAndTheAnswerResendsWithoutValidation() throws Exception {
        String tender = DriverKit.postTender("Konya", "Antalya", DriverKit.TIR, DriverKit.ACIK_KASA);
        DriverKit.newDriver();
        TenderDetailActivity detail = open(intent(tender, true));
        DriverKit.tap(detail.footerView.getLightButton());

        AlertDialog ask = DriverKit.info(detail);
        assertEquals("Kasa Uyumlu Değil", UserFlow.title(ask));
        assertTrue(DriverKit.message(ask).contains("Açık Kasa"));
        assertTrue(ok(api().bids(1).blockingFirst()).isEmpty());
        assertEquals("Yükle!", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        DriverKit.press(ask, DialogInterface.BUTTON_POSITIVE);
        TestEnv.waitFor(() -> detail.getString(R.string.bid_success_title)
                .equals(UserFlow.title(DriverKit.info(detail))));
        assertEquals(tender, ok(api().transportations(1).blockingFirst()).get(0).getTenderNumber());
    }

    @Test
    public void refusalsGoBackAsALoadErrorThatTheHomeShowsAndAnIncompatibleTenderCannotBeBid() throws Exception {
        String tender = DriverKit.postTender("Kocaeli", "Bursa");
        String truck = DriverKit.postTender("Kocaeli", "Bursa", DriverKit.KAMYON, DriverKit.TENTELI);
        DriverKit.newDriver();
        Api other = api();
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();

        // code 1 on the bid: another driver won the tender meanwhile
        TenderDetailActivity.startActivityResult(true, home, tender, TenderDetailActivity.DetailType.TENDER_LIST, 300);
        ShadowActivity.IntentForResult started = DriverKit.startedForResult(home, TenderDetailActivity.class);
        TenderDetailActivity detail = open(started.intent);
        ok(other.sendBid(new SendRequest(true, tender)).blockingFirst());
        DriverKit.tap(detail.footerView.getLightButton());
        TestEnv.waitFor(detail::isFinishing);
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(result.getBooleanExtra(TenderDetailActivity.RES_IS_TENDER_LOAD_ERROR, false));
        assertEquals(TAKEN, result.getStringExtra(TenderDetailActivity.RES_TENDER_ERROR));
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, result);
        AlertDialog warning = DriverKit.info(home);
        assertEquals(home.getString(R.string.warning), UserFlow.title(warning));
        assertEquals(TAKEN, DriverKit.message(warning));

        // code 1 on the load: no such tender
        TenderDetailActivity missing = DriverKit.open(TenderDetailActivity.class, intent("1", true));
        TestEnv.waitFor(missing::isFinishing);
        assertEquals("İlan bulunamadı.", shadowOf(missing).getResultIntent()
                .getStringExtra(TenderDetailActivity.RES_TENDER_ERROR));

        // the list knew the truck tender does not fit a Tır: no bid button
        TenderDetailActivity incompatible = open(intent(truck, false));
        assertEquals(incompatible.getString(R.string.your_vehicle_not_compatibile),
                incompatible.footerView.getTextPrice().getText().toString());
        assertEquals(View.GONE, incompatible.footerView.getLightButton().getVisibility());
    }

    /**
     * The intent the tender lists start the detail with (TendersFragment.itemClick).
     */
    private static Intent intent(String tender, boolean compatible) {
        return new Intent(RuntimeEnvironment.getApplication(), TenderDetailActivity.class)
                .putExtra("TENDER_NUMBER", tender)
                .putExtra("DETAIL_TYPE", TenderDetailActivity.DetailType.TENDER_LIST.ordinal())
                .putExtra("IS_ACTIVE", compatible);
    }

    private static TenderDetailActivity open(Intent intent) throws Exception {
        TenderDetailActivity detail = DriverKit.open(TenderDetailActivity.class, intent);
        TestEnv.waitFor(() -> detail.footerView.getVisibility() == View.VISIBLE && detail.tv_tonnage.length() > 0);
        return detail;
    }
}
