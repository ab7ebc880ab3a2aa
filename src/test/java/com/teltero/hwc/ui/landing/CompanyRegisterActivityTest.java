package com.teltero.hwc.ui.landing;

import android.content.Intent;
import android.widget.CheckBox;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.UserType;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.ui.LoginUserActivity;
import com.teltero.hwc.ui.company.CompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A company signs up from the login screen; its terms links open their texts. */
@RunWith(RobolectricTestRunner.class)
public class CompanyRegisterActivityTest {

    private static CompanyRegisterActivity form(String phone, String email) throws Exception {
        LandingActivity landing = UserFlow.open(UserFlow.start());
        TestEnv.click(landing, R.id.btn_landing_login);
        LoginUserActivity login = UserFlow.open(UserFlow.started(landing, LoginUserActivity.class));
        TestEnv.click(login, R.id.login);
        CompanyRegisterActivity form = UserFlow.open(UserFlow.started(login, CompanyRegisterActivity.class));
        TestEnv.type(form, R.id.ietl_name, "Zeynep");
        TestEnv.type(form, R.id.ietl_surname, "Arslan");
        TestEnv.type(form, R.id.ietl_new_password, "firma123");
        TestEnv.type(form, R.id.ietl_company_name, "Arslan Un");
        TestEnv.type(form, R.id.etv_phone_number, phone);
        TestEnv.type(form, R.id.ietl_email, email);
        ((CheckBox) form.findViewById(R.id.cb_term_confirm)).setChecked(true);
        return form;
    }

    @Test
    public void companySignsUpAndReachesTheCompanyHome() throws Exception {
        String phone = TestEnv.newPhone();
        CompanyRegisterActivity form = form(phone, phone + "@firma.com");
        TestEnv.click(form, R.id.tv_send);

        Intent home = TestEnv.nextStarted(form);
        assertEquals(CompanyActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(UserType.COMPANY, UserFlow.storedUser().getUserTypeObj());
        assertEquals(phone, Paper.book().read("user:name"));
        assertEquals("firma123", Paper.book().read("user:password"));
        assertNotEquals("-1", Paper.book().<AnalyticsDimensions>read("analytics:key").getUserId());
        assertTrue(ServiceGenerator.createService().authenticate(new LoginRequest(phone + "@firma.com", "firma123")).blockingFirst().isSuccess());
    }

    @Test
    public void invalidEmailShowsItsMessageAndSendsNothing() throws Exception {
        String phone = TestEnv.newPhone();
        final CompanyRegisterActivity form = form(phone, "firma.com");
        UserFlow.sendsNothing(new Runnable() {
            @Override
            public void run() {
                TestEnv.click(form, R.id.tv_send);
            }
        });
        assertEquals(form.getString(R.string.err_email_invalid), UserFlow.error(form.findViewById(R.id.ietl_email)));
        assertFalse(ServiceGenerator.createService().authenticate(new LoginRequest(phone, "firma123")).blockingFirst().isSuccess());
    }

    @Test
    public void termsLinksShowTheServersTexts() throws Exception {
        CompanyRegisterActivity form = form(TestEnv.newPhone(), "a@b.com");
        UserFlow.readsTermsTexts(form, form.findViewById(R.id.tv_user_rule_desc));
    }
}
