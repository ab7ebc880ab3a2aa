package com.teltero.hwc.ui.company;

import android.content.Intent;
import android.widget.ListView;

import com.teltero.hwc.TestEnv;
import com.teltero.hwc.network.repos.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The company's transports, page by page, newest first; a tap opens the transport. */
@RunWith(RobolectricTestRunner.class)
public class TransportsFragmentTest {

    @Test
    public void listsTheTransportsPageByPageAndOpensOne() throws Exception {
        TestEnv.loginNewCompany();
        List<Long> tenders = new ArrayList<>(CompanyHome.createTenders(10));
        tenders.addAll(CompanyHome.createTenders(7));
        Api driver = CompanyHome.newDriver();
        for (Long tender : tenders) {
            CompanyHome.bid(driver, tender);
        }
        CompanyActivity home = CompanyHome.open(null).get();
        CompanyHome.openTab(home, 2);
        TransportsFragment transports = CompanyHome.page(home, 2);
        ListView list = CompanyHome.list(transports, 16);

        // the end of the list brings the next page: the oldest transport, which a tap opens
        list.setSelection(list.getCount() - 1);
        CompanyHome.list(transports, 17);
        list.performItemClick(null, 16, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TransportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(tenders.get(0).longValue(), detail.getLongExtra("TENDER_NUMBER", -1));
    }
}
