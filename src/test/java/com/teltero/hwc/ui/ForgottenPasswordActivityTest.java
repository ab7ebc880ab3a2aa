package com.teltero.hwc.ui;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.TestWebnakApplication;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.ui.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user who forgot the password has a new one sent from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgottenPasswordActivityTest {

    @Test
    public void newPasswordIsSentToThePhone() throws Exception {
        String phone = UserFlow.loggedOut(TestEnv.loginNewDriver()).getPhoneNumber();
        LandingActivity landing = UserFlow.open(UserFlow.start());
        TestEnv.click(landing, R.id.btn_landing_login);
        LoginUserActivity login = UserFlow.open(UserFlow.started(landing, LoginUserActivity.class));
        TestEnv.click(login, R.id.btn_forgot_password);
        ForgottenPasswordActivity forgotten = UserFlow.open(UserFlow.started(login, ForgottenPasswordActivity.class));

        TestEnv.type(forgotten, R.id.etv_phone_number, phone);
        TestEnv.click(forgotten, R.id.btn_forgot_password);

        assertEquals(forgotten.getString(R.string.password_sent), TestEnv.toast());
        assertTrue(forgotten.isFinishing());
        String sent = TestWebnakApplication.server().sentPassword(phone);
        assertTrue(ServiceGenerator.createService().authenticate(new LoginRequest(phone, sent)).blockingFirst().isSuccess());
    }

    @Test
    public void phoneWithLeadingZeroShowsItsMessageAndSendsNothing() throws Exception {
        String phone = TestEnv.loginNewDriver().getPhoneNumber();
        final ForgottenPasswordActivity forgotten = UserFlow.open(ForgottenPasswordActivity.class);
        // The field keeps 10 characters, so the number typed with its trunk 0 loses its last digit.
        TestEnv.type(forgotten, R.id.etv_phone_number, "0" + phone);
        UserFlow.sendsNothing(new Runnable() {
            @Override
            public void run() {
                TestEnv.click(forgotten, R.id.btn_forgot_password);
            }
        });
        assertEquals(forgotten.getString(R.string.err_not_valid_phone), UserFlow.error(forgotten.findViewById(R.id.etv_phone_number)));
    }
}
