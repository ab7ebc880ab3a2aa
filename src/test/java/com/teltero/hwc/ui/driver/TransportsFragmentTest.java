package com.teltero.hwc.ui.driver;

import android.content.Intent;
import android.view.View;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * My transports: a won tender is listed and opens the driver's transport detail; with none, the footer leads to
 * the tenders.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportsFragmentTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void aWonTenderIsListedAndOpensItsTransportDetail() throws Exception {
        String tender = DriverKit.postTender("Denizli", "İstanbul");
        DriverKit.newDriver();
        DriverKit.win(tender);
        DriverActivity home = DriverKit.home(null).get();
        home.setCurrentPage(DriverPage.TRANSPORTS);
        TransportsFragment transports = DriverKit.page(home, DriverPage.TRANSPORTS);

        DriverKit.row(transports.recyclerView, 1, 0).performClick();
        assertEquals(tender, DriverKit.tenderAt(transports.recyclerView, 0));
        Intent open = DriverKit.started(home, TransportDetailActivity.class);
        assertEquals(tender, open.getStringExtra("TENDER_NUMBER"));
    }

    @Test
    public void withoutTransportsTheFooterLeadsToTheTenders() throws Exception {
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        home.setCurrentPage(DriverPage.TRANSPORTS);
        TransportsFragment transports = DriverKit.page(home, DriverPage.TRANSPORTS);

        TestEnv.waitFor(() -> transports.empty_response.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.empty_transports),
                TestEnv.text(transports.empty_response, R.id.tv_header));
        DriverKit.tap(transports.empty_response.findViewById(R.id.tv_footer));
        assertEquals(DriverPage.TENDERS.ordinal(), home.view_pager.getCurrentItem());
    }
}
