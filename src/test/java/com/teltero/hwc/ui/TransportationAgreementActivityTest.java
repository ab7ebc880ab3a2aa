package com.teltero.hwc.ui;

import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.MenuItem;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.ui.driver.HelpUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** A driver reads the transportation agreement from the help menu. */
@RunWith(RobolectricTestRunner.class)
public class TransportationAgreementActivityTest {

    @Test
    public void driverReadsTheAgreement() throws Exception {
        HelpUserActivity help = UserFlow.driverHelp();
        UserFlow.pick(help, R.id.lv, MenuItem.TRANSPORTATION_AGREEMENT);
        final TransportationAgreementActivity screen = UserFlow.open(UserFlow.started(help, TransportationAgreementActivity.class));

        final String text = ServiceGenerator.createService().transportationAgreement().blockingFirst().getResult().buildText();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) screen.findViewById(R.id.tv_agreement)).getText().toString());
            }
        });
        assertEquals(screen.getString(R.string.transportation_agreement),
                ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }
}
