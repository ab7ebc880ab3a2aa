package com.teltero.hwc.ui.driver;

import android.content.Intent;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.Transportation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.teltero.hwc.ui.driver.DriverKit.api;
import static com.teltero.hwc.ui.driver.DriverKit.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The driver's transport detail, and what it leads to: the load and unload points on the map and the
 * transport's documents.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportDetailActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void theTransportShowsItsLoadAndLeadsToThePointsAndTheDocuments() throws Exception {
        String tender = DriverKit.postTender("Adana", "Samsun");
        DriverKit.newDriver();
        DriverKit.win(tender);
        Transportation transport = ok(api().transportation(tender).blockingFirst());
        TransportDetailActivity detail = DriverKit.open(TransportDetailActivity.class,
                DriverKit.startedBy(host -> TransportDetailActivity.startActivity(host, tender)));

        TestEnv.waitFor(() -> detail.tv_company_name.length() > 0);
        assertEquals("Demir Gıda", detail.tv_company_name.getText().toString());
        assertEquals("Adana", detail.tv_load_city.getText().toString());
        assertEquals(" / Seyhan", detail.tv_load_district.getText().toString());
        assertEquals("İlkadım, Samsun", detail.tv_download_address.getText().toString());
        assertEquals(detail.getString(R.string.transport_price) + " " + transport.getPrice() + " TL + KDV",
                detail.footerView.getTextPrice().getText().toString());

        DriverKit.tap(detail, R.id.ll_load_point);
        Intent load = DriverKit.started(detail, TransportMapActivity.class);
        assertEquals(TransportMapActivity.Type.LOAD.ordinal(), load.getIntExtra("KEY_TYPE", -1));
        assertEquals(37.0, load.getDoubleExtra("KEY_LAT", 0), 1e-9);
        assertEquals(35.3213, load.getDoubleExtra("KEY_LON", 0), 1e-9);
        assertEquals("Seyhan, Adana", load.getStringExtra("SNIPPET"));
        DriverKit.tap(detail, R.id.ll_download_point);
        Intent unload = DriverKit.started(detail, TransportMapActivity.class);
        assertEquals(TransportMapActivity.Type.DOWNLOAD.ordinal(), unload.getIntExtra("KEY_TYPE", -1));
        assertEquals(41.2928, unload.getDoubleExtra("KEY_LAT", 0), 1e-9);

        DriverKit.tap(detail.footerView.getLightButton());
        assertEquals(tender, DriverKit.started(detail, TransportDocumentsSendActivity.class)
                .getStringExtra("EXTRA_TENDER_NUMBER"));
    }

    @Test
    public void withoutATenderNumberItSaysSoAndLeaves() throws Exception {
        DriverKit.newDriver();
        TransportDetailActivity detail = DriverKit.open(TransportDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransportDetailActivity.class));
        assertEquals(detail.getString(R.string.err_accured), TestEnv.toast());
        assertTrue(detail.isFinishing());
    }
}
