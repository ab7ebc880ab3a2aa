package com.teltero.hwc.ui.driver;

import android.view.View;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * My bids: with none yet, the footer leads to the tenders.
 */
@RunWith(RobolectricTestRunner.class)
public class BidsFragmentTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void withoutBidsTheFooterLeadsToTheTenders() throws Exception {
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        home.setCurrentPage(DriverPage.BIDS);
        BidsFragment bids = DriverKit.page(home, DriverPage.BIDS);

        TestEnv.waitFor(() -> bids.empty_response.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.empty_bids),
                TestEnv.text(bids.empty_response, R.id.tv_header));
        assertEquals(0, bids.recyclerView.getAdapter().getItemCount());
        DriverKit.tap(bids.empty_response.findViewById(R.id.tv_footer));
        assertEquals(DriverPage.TENDERS.ordinal(), home.view_pager.getCurrentItem());
    }
}
