package com.teltero.hwc.ui;

import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.MenuItem;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.ui.company.HelpCompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** A company reads the privacy policy and the terms of use from the help menu. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyUserActivityTest {

    private static void reads(HelpCompanyActivity help, MenuItem item, int title, final String text) throws Exception {
        UserFlow.pick(help, R.id.lv, item);
        final PrivacyUserActivity screen = UserFlow.open(UserFlow.started(help, PrivacyUserActivity.class));
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) screen.findViewById(R.id.tv_privacy)).getText().toString());
            }
        });
        assertEquals(screen.getString(title), ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    @Test
    public void companyReadsThePrivacyPolicyAndTheTermsOfUse() throws Exception {
        HelpCompanyActivity help = UserFlow.companyHelp();
        Api api = ServiceGenerator.createService();
        reads(help, MenuItem.PRIVACY_POLICY, R.string.privacy_policy, api.privacyPolicy().blockingFirst().getResult().buildText());
        reads(help, MenuItem.TERM_OF_USE, R.string.user_agreement, api.userAgreement().blockingFirst().getResult().buildText());
    }
}
