package com.teltero.hwc.ui;

import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.MenuItem;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.ui.company.HelpCompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** A company reads the billing information from the help menu. */
@RunWith(RobolectricTestRunner.class)
public class BillingInfoActivityTest {

    @Test
    public void companyReadsTheBillingInformation() throws Exception {
        HelpCompanyActivity help = UserFlow.companyHelp();
        UserFlow.pick(help, R.id.lv, MenuItem.BILLING_INFO);
        final BillingInfoActivity screen = UserFlow.open(UserFlow.started(help, BillingInfoActivity.class));

        final String text = ServiceGenerator.createService().invoiceInformion().blockingFirst().getResult().buildText();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) screen.findViewById(R.id.tv_billing_info)).getText().toString());
            }
        });
    }
}
