package com.teltero.hwc.ui.company;

import android.content.Intent;
import android.widget.ListView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.ui.BillingInfoActivity;
import com.teltero.hwc.widgets.EditTextValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Help (from the home's drawer) sends a complaint, refuses an empty one, and lists the company's pages. */
@RunWith(RobolectricTestRunner.class)
public class HelpCompanyActivityTest {

    @Test
    public void complaintIsSentAndAnEmptyOneIsNot() throws Exception {
        CompanyActivity home = CompanyHome.start(null).get();
        ((ListView) home.findViewById(R.id.lv_drawer)).performItemClick(null, 3, 0);
        HelpCompanyActivity help = Robolectric.buildActivity(HelpCompanyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditTextValidator message = (EditTextValidator) help.findViewById(R.id.etv_message);

        CompanyHome.click(help, R.id.tv_send);
        assertEquals(help.getString(R.string.err_complaint_message_empty), message.getErrorMessage());
        assertEquals(0, ShadowToast.shownToastCount());

        TestEnv.type(help, R.id.etv_message, "Araç yükleme saatine geç geldi.");
        CompanyHome.click(help, R.id.tv_send);
        assertEquals(help.getString(R.string.your_complaint_send), TestEnv.toast());
        assertEquals("", message.getText().toString());

        ListView menu = (ListView) help.findViewById(R.id.lv);
        menu.performItemClick(null, 0, 0);
        assertEquals(BillingInfoActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, 1, 0);
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(help.getString(R.string.sss_link), faq.getDataString());
    }
}
