package com.teltero.hwc.ui.company;

import android.view.View;
import android.widget.ListView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** C3: the company's tenders, sixteen to a page; none offers the create form. */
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
    public void noTendersOffersTheCreateForm() throws Exception {
        final CompanyActivity home = CompanyHome.start(null).get();
        CompanyHome.openTab(home, 1);
        final View empty = CompanyHome.page(home, 1).getView().findViewById(R.id.empty_response);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        empty.findViewById(R.id.tv_footer).performClick();
        assertEquals(0, home.getViewPager().getCurrentItem());
    }
}
