package com.teltero.hwc.ui.driver;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.base.WRecyclerAdapter;
import com.teltero.hwc.model.DriverTender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Browse and filter tenders by city (the filter kept in Paper "from"/"to", "- Tüm İller -" clears it, back closes
 * the filter first), and the paging with the endless scroll (16 a page, a shorter page ends it).
 */
@RunWith(RobolectricTestRunner.class)
public class TendersFragmentTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void citiesFilterTheListAndATapOpensTheTender() throws Exception {
        String wanted = DriverKit.postTender("Samsun", "Mersin");
        DriverKit.postTender("Samsun", "Adana");
        DriverKit.postTender("Mersin", "Samsun");
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        home.setCurrentPage(DriverPage.TENDERS);
        TendersFragment page = DriverKit.page(home, DriverPage.TENDERS);
        DriverKit.row(page.recyclerView, 1, 0);
        assertTrue("back with the filter closed is not kept", page.onBackPressed());

        pick(page, R.id.tenders_filter_from_layout, "Samsun");
        assertEquals("Samsun", Paper.book().read("from"));
        TestEnv.waitFor(() -> "Samsun".equals(item(page, 0).getDeparture()));
        for (DriverTender tender : items(page)) {
            assertEquals("Samsun", tender.getDeparture());
        }
        pick(page, R.id.tenders_filter_to_layout, "Mersin");
        TestEnv.waitFor(() -> "Mersin".equals(item(page, 0).getArrival()));
        assertEquals(wanted, item(page, 0).getTenderNumber());
        assertEquals("Mersin", page.textViewTo.getText().toString());

        DriverKit.row(page.recyclerView, 1, 0).performClick();
        ShadowActivity.IntentForResult detail = DriverKit.startedForResult(home, TenderDetailActivity.class);
        assertEquals(wanted, detail.intent.getStringExtra("TENDER_NUMBER"));
        assertEquals(300, detail.requestCode);

        // back closes the open filter first; "- Tüm İller -" clears the side
        DriverKit.tap(page.getView().findViewById(R.id.tenders_filter_from_layout));
        assertEquals(View.VISIBLE, page.layoutFilter.getVisibility());
        // the chosen side's tab is dark enough for its white label, and darker still while pressed
        Drawable tab = page.layoutFromActive.getBackground();
        int fill = ((GradientDrawable) tab.getCurrent()).getColor().getDefaultColor();
        tab.setState(new int[]{android.R.attr.state_pressed});
        int pressed = ((GradientDrawable) tab.getCurrent()).getColor().getDefaultColor();
        tab.setState(new int[0]);
        assertEquals(Color.WHITE, page.textViewFromActive.getCurrentTextColor());
        assertTrue(Color.luminance(fill) < 0.3f && Color.luminance(pressed) < Color.luminance(fill));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        TestEnv.waitFor(() -> page.layoutFilter.getVisibility() == View.GONE);
        pick(page, R.id.tenders_filter_to_layout, "- Tüm İller -");
        assertNull(Paper.book().read("to"));
        assertEquals(home.getString(R.string.arrival), page.textViewTo.getText().toString());
        TestEnv.waitFor(() -> !"Mersin".equals(item(page, 0).getArrival()));
        // no tender goes from Samsun to Samsun: the empty page says so
        pick(page, R.id.tenders_filter_to_layout, "Samsun");
        TestEnv.waitFor(() -> page.empty_tender.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.empty_tenders),
                TestEnv.text(page.empty_tender, R.id.tv_header));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theEndlessScrollAsksForTheNextPageUntilAShortOne() throws Exception {
        List<String> posted = DriverKit.postTenders(20, "Gaziantep", "Eskişehir", DriverKit.TIR, DriverKit.TENTELI);
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        home.setCurrentPage(DriverPage.TENDERS);
        TendersFragment page = DriverKit.page(home, DriverPage.TENDERS);
        pick(page, R.id.tenders_filter_from_layout, "Gaziantep");
        pick(page, R.id.tenders_filter_to_layout, "Eskişehir");
        TestEnv.waitFor(() -> !page.swipeRefresh.isRefreshing());

        // a full first page: 16 tenders, newest first, and the loading footer row
        DriverKit.row(page.recyclerView, 17, 0);
        assertEquals(16, items(page).size());
        assertEquals(posted.get(19), item(page, 0).getTenderNumber());
        assertEquals(17, page.recyclerView.getAdapter().getItemCount());

        page.recyclerView.scrollToPosition(16);
        TestEnv.waitFor(() -> items(page).size() == 20 && page.recyclerView.getAdapter().getItemCount() == 20);
        assertEquals(posted.get(0), item(page, 19).getTenderNumber());

        // the short page ended the paging: the end of the list asks for nothing more
        page.recyclerView.scrollToPosition(19);
        TestEnv.waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(19) != null);
        Thread.sleep(500);
        TestEnv.waitFor(() -> true);
        assertEquals(20, items(page).size());
    }

    private static void pick(TendersFragment page, int side, String city) throws Exception {
        DriverKit.tap(page.getView().findViewById(side));
        ListView list = page.listViewFilter;
        int position = list.getAdapter().getCount() - 1;
        while (position > 0 && !city.equals(list.getAdapter().getItem(position))) {
            position--;
        }
        assertEquals(city, list.getAdapter().getItem(position));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static List<DriverTender> items(TendersFragment page) {
        List<DriverTender> list = new ArrayList<>();
        WRecyclerAdapter adapter = (WRecyclerAdapter) page.recyclerView.getAdapter();
        try {
            while (true) {
                list.add((DriverTender) adapter.getItem(list.size()));
            }
        } catch (IndexOutOfBoundsException end) {
            return list;
        }
    }

    private static DriverTender item(TendersFragment page, int position) {
        return (DriverTender) ((WRecyclerAdapter) page.recyclerView.getAdapter()).getItem(position);
    }
}
