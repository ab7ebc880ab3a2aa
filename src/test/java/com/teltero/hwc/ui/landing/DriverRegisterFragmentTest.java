package com.teltero.hwc.ui.landing;

import android.content.Intent;
import android.widget.CheckBox;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserType;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.ui.driver.DriverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** A driver signs up from the landing screen (RegisterActivity hosts the form); its terms links open their texts. */
@RunWith(RobolectricTestRunner.class)
public class DriverRegisterFragmentTest {

    private static RegisterActivity form(String phone) throws Exception {
        LandingActivity landing = UserFlow.open(UserFlow.start());
        TestEnv.click(landing, R.id.load);
        RegisterActivity form = UserFlow.open(UserFlow.started(landing, RegisterActivity.class));
        TestEnv.type(form, R.id.ietl_name, "Mehmet");
        TestEnv.type(form, R.id.ietl_surname, "Kaya");
        TestEnv.type(form, R.id.etv_phone_number, phone);
        TestEnv.type(form, R.id.ietl_license_plate_number, "34abc123");
        return form;
    }

    @Test
    public void driverSignsUpAndReachesTheDriverHome() throws Exception {
        String phone = TestEnv.newPhone();
        RegisterActivity form = form(phone);
        ((CheckBox) form.findViewById(R.id.cb_term_confirm)).setChecked(true);
        TestEnv.click(form, R.id.tv_send);

        Intent home = TestEnv.nextStarted(form);
        assertEquals(DriverActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(UserType.DRIVER, UserFlow.storedUser().getUserTypeObj());
        assertEquals(phone, Paper.book().read("user:name"));
        assertEquals("1234", Paper.book().read("user:password"));
        assertNotEquals("-1", Paper.book().<AnalyticsDimensions>read("analytics:key").getUserId());
        WBaseResponse<User> account = ServiceGenerator.createService().authenticate(new LoginRequest(phone, "1234")).blockingFirst();
        assertEquals("34ABC123", account.getResult().getLicensePlate());
    }

    @Test
    public void untickedTermsShowTheirMessageAndSendNothing() throws Exception {
        String phone = TestEnv.newPhone();
        final RegisterActivity form = form(phone);
        UserFlow.sendsNothing(new Runnable() {
            @Override
            public void run() {
                TestEnv.click(form, R.id.tv_send);
            }
        });
        assertEquals(form.getString(R.string.pls_confirm_terms_and_condition), TestEnv.toast());
        assertNull(Paper.book().read("user:key"));
        assertFalse(ServiceGenerator.createService().authenticate(new LoginRequest(phone, "1234")).blockingFirst().isSuccess());
    }

    @Test
    public void termsLinksShowTheServersTexts() throws Exception {
        RegisterActivity form = form(TestEnv.newPhone());
        UserFlow.readsTermsTexts(form, form.findViewById(R.id.tv_user_rule_desc));
    }
}
