package com.teltero.hwc.ui.company;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.TransportCompany;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A transport's detail, and its map button. */
@RunWith(RobolectricTestRunner.class)
public class TransportDetailActivityTest {

    @Test
    public void showsTheTransportAndOpensItsMap() throws Exception {
        TestEnv.loginNewCompany();
        long tender = CompanyHome.createTenders(1).get(0);
        CompanyHome.bid(CompanyHome.newDriver(), tender);
        TransportCompany listed = CompanyHome.ok(CompanyHome.api().producerTransportList(1).blockingFirst()).get(0);

        final TransportDetailActivity detail = Robolectric.buildActivity(TransportDetailActivity.class,
                new Intent().putExtra("TENDER_NUMBER", tender)).setup().get();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.footer_view).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(String.valueOf(tender), text(detail, R.id.tv_tender_number));
        assertEquals("Ankara / Çankaya", text(detail, R.id.tv_load_city) + text(detail, R.id.tv_load_district));
        assertEquals("İzmir / Konak", text(detail, R.id.tv_download_city) + text(detail, R.id.tv_download_district));
        assertEquals("Tır", text(detail, R.id.tv_vehicle));
        assertEquals("10 Ton", text(detail, R.id.tv_tonnage));
        assertEquals("40 m³", text(detail, R.id.tv_capacity));
        assertEquals("-", text(detail, R.id.tv_desc));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_trailer_title).getVisibility());
        assertEquals(detail.getString(R.string.sell_price) + " " + listed.getPrice() + " TL + KDV", text(detail, R.id.text_title));

        // the transport runs, so the map button follows the truck
        assertEquals(detail.getString(R.string.follow_on_map), text(detail, R.id.button_dark_green_));
        CompanyHome.click(detail, R.id.button_dark_green_);
        ShadowActivity.IntentForResult map = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TransportationCompanyActivity.class.getName(), map.intent.getComponent().getClassName());
        assertEquals(307, map.requestCode);
        assertEquals(tender, map.intent.getLongExtra("EXT_TENDER_NUMBER", -1));
    }

    @Test
    public void withoutATenderNumberItCloses() throws Exception {
        TestEnv.loginNewCompany();
        TransportDetailActivity detail = Robolectric.buildActivity(TransportDetailActivity.class,
                new Intent().putExtra("OTHER", 1)).setup().get();
        assertTrue(detail.isFinishing());
    }

    private static String text(TransportDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
