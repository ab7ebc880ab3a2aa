package com.teltero.hwc.network;

import android.content.Intent;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.User;
import com.teltero.hwc.ui.LoginUserActivity;
import com.teltero.hwc.ui.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The error paths every call goes through. */
@RunWith(RobolectricTestRunner.class)
public class WSubscriberTest {

    @Test
    public void endedSessionLogsOutToLandingWithTheServersMessage() throws Exception {
        User user = TestEnv.loginNewCompany();
        ServiceGenerator.createService().logout(user).blockingFirst();

        Intent next = UserFlow.start();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        String unauthorized = Paper.book().<Parameters>read("parameters:key").getUnauthorizedRequestMessage();
        assertTrue(unauthorized != null && !unauthorized.isEmpty());
        assertEquals(unauthorized, TestEnv.toast());
        assertNull(Paper.book().read("user:key"));
    }

    @Test
    public void refusedCallShowsTheServersMessage() throws Exception {
        String phone = UserFlow.loggedOut(TestEnv.loginNewDriver()).getPhoneNumber();
        String refusal = ServiceGenerator.createService().authenticate(new LoginRequest(phone, "yanlis")).blockingFirst().resultMessage;

        LandingActivity landing = UserFlow.open(UserFlow.start());
        TestEnv.click(landing, R.id.btn_landing_login);
        final LoginUserActivity login = UserFlow.open(UserFlow.started(landing, LoginUserActivity.class));
        TestEnv.type(login, R.id.edit_text_phone, phone);
        TestEnv.type(login, R.id.edit_text_password, "yanlis");
        TestEnv.click(login, R.id.btn_login);

        assertEquals(refusal, TestEnv.toast());
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.findViewById(R.id.btn_login).isEnabled();
            }
        });
        assertNull(Paper.book().read("user:key"));
    }
}
