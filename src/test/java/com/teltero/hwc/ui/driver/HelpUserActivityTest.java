package com.teltero.hwc.ui.driver;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.ListView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.ui.BillingInfoActivity;
import com.teltero.hwc.ui.CoverPersonalDataActivity;
import com.teltero.hwc.ui.PrivacyUserActivity;
import com.teltero.hwc.ui.TransportationAgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Help and complaint: a complaint is sent, an empty one is refused with its message and sends nothing, and the
 * help menu opens its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpUserActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void aComplaintIsSentAndAnEmptyOneIsRefused() throws Exception {
        DriverKit.newDriver();
        HelpUserActivity help = open();

        DriverKit.tap(help, R.id.tv_send);
        assertEquals(help.getString(R.string.err_complaint_message_empty), error(help));
        assertTrue(help.tv_send.isClickable());
        TestEnv.waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());

        help.etv_message.setText("Yükleme adresinde iki saat bekledim.");
        DriverKit.tap(help, R.id.tv_send);
        assertEquals(help.getString(R.string.your_complaint_send), TestEnv.toast());
        assertEquals("", help.etv_message.getText().toString());
        assertTrue(help.tv_send.isClickable());
    }

    @Test
    public void theMenuOpensItsPages() throws Exception {
        DriverKit.newDriver();
        HelpUserActivity help = open();
        Class<?>[] pages = {BillingInfoActivity.class, null, TransportationAgreementActivity.class,
                PrivacyUserActivity.class, CoverPersonalDataActivity.class, PrivacyUserActivity.class};
        ListView menu = help.lv;
        assertEquals(pages.length, menu.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            Intent page = DriverKit.started(help, pages[i]);
            if (pages[i] == null) {
                assertEquals(help.getString(R.string.campaigns_link_company), page.getDataString());
            }
        }
    }

    private static HelpUserActivity open() {
        return DriverKit.open(HelpUserActivity.class,
                DriverKit.startedBy(host -> HelpUserActivity.start(host, HelpUserActivity.class)));
    }

    private static String error(HelpUserActivity help) {
        if (help.etv_message.getParent().getParent() instanceof TextInputLayout) {
            return String.valueOf(((TextInputLayout) help.etv_message.getParent().getParent()).getError());
        }
        return String.valueOf(help.etv_message.getError());
    }
}
