package com.teltero.hwc.widgets;

import android.app.Dialog;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.TestWebnakApplication;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.ui.company.CompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company that logs in after new terms came out accepts them on its home screen. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementPopupTest {

    private static UserAgreementPopup popup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UserAgreementPopup && dialog.isShowing()) {
                return (UserAgreementPopup) dialog;
            }
        }
        return null;
    }

    @Test
    public void companyAcceptsTheNewTerms() throws Exception {
        String phone = UserFlow.loggedOut(TestEnv.loginNewCompany()).getPhoneNumber();
        TestWebnakApplication.server().publishPrivacyPolicy();
        CompanyActivity home = UserFlow.open(UserFlow.logIn(phone, "secret1"));
        assertFalse(UserFlow.storedUser().isPrivacyPolicyAccepted());

        final String policy = UserFlow.lastLine(ServiceGenerator.createService().privacyPolicy());
        String agreement = UserFlow.lastLine(ServiceGenerator.createService().userAgreement());
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return popup() != null && ((TextView) popup().findViewById(R.id.popupUserAgreement_text))
                        .getText().toString().contains(policy);
            }
        });
        UserAgreementPopup popup = popup();
        // The policy follows the agreement's text.
        String shown = ((TextView) popup.findViewById(R.id.popupUserAgreement_text)).getText().toString();
        assertTrue(shown, shown.contains(agreement) && shown.indexOf(agreement) < shown.indexOf(policy));
        assertFalse(shadowOf(popup).isCancelable());

        popup.findViewById(R.id.popupUserAgreement_accept).performClick();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return popup() == null;
            }
        });
        assertTrue(UserFlow.storedUser().isPrivacyPolicyAccepted());
        assertTrue(ServiceGenerator.createService().profile().blockingFirst().getResult().isPrivacyPolicyAccepted());
    }
}
