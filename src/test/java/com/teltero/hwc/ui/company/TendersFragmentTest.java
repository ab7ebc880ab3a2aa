package com.teltero.hwc.ui.company;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The company's tenders, sixteen to a page; none offers the create form. */
@RunWith(RobolectricTestRunner.class)
public class TendersFragmentTest {

    @Test
    public void listsTheTendersPageByPage() throws Exception {
        CompanyActivity home = CompanyHome.start(null).get();
        CompanyHome.createTenders(10);
        CompanyHome.createTenders(7);
        CompanyHome.openTab(home, 1);
        TendersFragment tenders = CompanyHome.page(home, 1);
        ListView list = CompanyHome.list(tenders, 16);
        assertEquals(View.VISIBLE, list.findViewById(R.id.footer_layout).getVisibility());

        // the end of the list brings the next page, the last as it is shorter
        list.setSelection(list.getCount() - 1);
        CompanyHome.list(tenders, 17);
        assertEquals(View.GONE, list.findViewById(R.id.footer_layout).getVisibility());
    }

    @Test
    public void noTendersNorTransportsOfferTheCreateForm() throws Exception {
        final CompanyActivity home = CompanyHome.start(null).get();
        int[][] pages = {{1, R.string.empty_company_tenders}, {2, R.string.empty_transports}};
        for (int[] page : pages) {
            CompanyHome.openTab(home, page[0]);
            final View empty = CompanyHome.page(home, page[0]).getView().findViewById(R.id.empty_response);
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return empty.getVisibility() == View.VISIBLE;
                }
            });
            assertEquals(home.getString(page[1]), TestEnv.text(empty, R.id.tv_header));
            TextView footer = empty.findViewById(R.id.tv_footer);
            assertEquals(home.getString(R.string.empty_company_footer), footer.getText().toString());
            footer.performClick();
            assertEquals(0, home.getViewPager().getCurrentItem());
        }
    }
}
