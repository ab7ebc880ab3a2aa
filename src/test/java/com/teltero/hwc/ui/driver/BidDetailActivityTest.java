package com.teltero.hwc.ui.driver;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.DriverBid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.teltero.hwc.ui.driver.DriverKit.api;
import static com.teltero.hwc.ui.driver.DriverKit.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A bid's detail, opened from my bids; a missing bid number.
 */
@RunWith(RobolectricTestRunner.class)
public class BidDetailActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void aBidFromMyBidsShowsItsTender() throws Exception {
        String tender = DriverKit.postTender("Eskişehir", "Kayseri");
        DriverKit.newDriver();
        DriverKit.win(tender);
        DriverBid bid = ok(api().bids(1).blockingFirst()).get(0);
        DriverActivity home = DriverKit.home(null).get();
        home.setCurrentPage(DriverPage.BIDS);
        BidsFragment bids = DriverKit.page(home, DriverPage.BIDS);
        DriverKit.row(bids.recyclerView, 1, 0).performClick();
        ShadowActivity.IntentForResult open = DriverKit.startedForResult(home, BidDetailActivity.class);
        assertEquals(bid.getBidNumber(), open.intent.getStringExtra("BID_NUMBER"));
        assertEquals(300, open.requestCode);

        BidDetailActivity detail = DriverKit.open(BidDetailActivity.class, open.intent);
        TestEnv.waitFor(() -> detail.tv_tender_number.length() > 0);
        assertEquals(tender, detail.tv_tender_number.getText().toString());
        assertEquals("Eskişehir / ", detail.tv_load_city.getText().toString());
        assertEquals("Kayseri / ", detail.tv_download_city.getText().toString());
        assertEquals(detail.getString(R.string.transport_price) + " " + bid.getPrice() + " TL + KDV",
                detail.footerView.getTextPrice().getText().toString());
    }

    @Test
    public void withoutABidNumberItSaysSoAndLeaves() throws Exception {
        DriverKit.newDriver();
        BidDetailActivity detail = DriverKit.open(BidDetailActivity.class,
                DriverKit.startedBy(host -> BidDetailActivity.startActivity(host, null)));
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.err_accured)));
        assertTrue(detail.isFinishing());
    }
}
