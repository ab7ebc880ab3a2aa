package com.teltero.hwc.ui.company;

import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The producer transportation agreement, where the code reaches it: the help screen's handler for its menu item
 * (no menu lists that item).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTransportationAgreementActivityTest {

    @Test
    public void showsTheProducerAgreement() throws Exception {
        TestEnv.loginNewCompany();
        HelpCompanyActivity help = Robolectric.buildActivity(HelpCompanyActivity.class).setup().get();
        help.onSelectedMenuItem(MenuItem.PRODUCER_TRANSPORTATION_AGREEMENT);
        CompanyTransportationAgreementActivity agreement = Robolectric.buildActivity(
                CompanyTransportationAgreementActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();

        String expected = CompanyHome.ok(CompanyHome.api().producerTransportationAgreement().blockingFirst()).buildText();
        final TextView text = (TextView) agreement.findViewById(R.id.tv_agreement);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.getText().length() > 0;
            }
        });
        assertEquals(expected, text.getText().toString());
    }
}
