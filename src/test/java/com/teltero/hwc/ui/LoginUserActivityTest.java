package com.teltero.hwc.ui;

import android.content.Intent;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserType;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.ui.driver.DriverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A user logs in from the landing screen and lands on the home of the account's kind. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserActivityTest {

    private static void assertSession(String phone, String password, UserType type) {
        User user = UserFlow.storedUser();
        assertEquals(type, user.getUserTypeObj());
        assertEquals(phone, Paper.book().read("user:name"));
        assertEquals(password, Paper.book().read("user:password"));
        assertNotEquals("-1", Paper.book().<AnalyticsDimensions>read("analytics:key").getUserId());
    }

    @Test
    public void driverLogsInToTheDriverHome() throws Exception {
        String phone = UserFlow.loggedOut(TestEnv.loginNewDriver()).getPhoneNumber();
        Intent home = UserFlow.logIn(phone, "1234");
        assertEquals(DriverActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertSession(phone, "1234", UserType.DRIVER);
        assertEquals(200, UserFlow.profileStatus(UserFlow.storedUser().getToken()));
    }

    @Test
    public void companyLogsInToTheCompanyHome() throws Exception {
        String phone = UserFlow.loggedOut(TestEnv.loginNewCompany()).getPhoneNumber();
        Intent home = UserFlow.logIn(phone, "secret1");
        assertEquals(CompanyActivity.class.getName(), home.getComponent().getClassName());
        assertSession(phone, "secret1", UserType.COMPANY);
    }

    @Test
    public void shortPhoneShowsItsMessageAndSendsNothing() throws Exception {
        final LoginUserActivity login = UserFlow.open(LoginUserActivity.class);
        TestEnv.type(login, R.id.edit_text_phone, "53212");
        TestEnv.type(login, R.id.edit_text_password, "secret1");
        UserFlow.sendsNothing(new Runnable() {
            @Override
            public void run() {
                TestEnv.click(login, R.id.btn_login);
            }
        });
        assertEquals(login.getString(R.string.err_phone_empty), UserFlow.error(login.findViewById(R.id.edit_text_phone)));
        assertNull(Paper.book().read("user:key"));
    }
}
