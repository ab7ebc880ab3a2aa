package com.teltero.hwc.ui;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.MenuItem;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.ui.company.ProfileCompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A user changes the password from the profile menu. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void companyChangesItsPassword() throws Exception {
        CompanyActivity home = UserFlow.companyHome();
        String phone = UserFlow.storedUser().getPhoneNumber();
        UserFlow.pick(home, R.id.lv_drawer, MenuItem.MY_PROFILE);
        ProfileCompanyActivity profile = UserFlow.open(UserFlow.started(home, ProfileCompanyActivity.class));
        UserFlow.pick(profile, R.id.lv, MenuItem.CHANGE_PASSWORD);
        ChangePasswordActivity change = UserFlow.open(UserFlow.started(profile, ChangePasswordActivity.class));

        TestEnv.type(change, R.id.etv_old_password, "secret1");
        TestEnv.type(change, R.id.etv_new_password, "yeni5678");
        TestEnv.type(change, R.id.etv_new_password_again, "yeni5678");
        TestEnv.click(change, R.id.btn_change_password);

        assertEquals(change.getString(R.string.password_changed), TestEnv.toast());
        assertTrue(change.isFinishing());
        assertEquals("yeni5678", Paper.book().read("user:password"));
        Api api = ServiceGenerator.createService();
        assertTrue(api.authenticate(new LoginRequest(phone, "yeni5678")).blockingFirst().isSuccess());
        assertFalse(api.authenticate(new LoginRequest(phone, "secret1")).blockingFirst().isSuccess());
    }

    @Test
    public void shortNewPasswordShowsItsMessageAndSendsNothing() throws Exception {
        String phone = TestEnv.loginNewCompany().getPhoneNumber();
        final ChangePasswordActivity change = UserFlow.open(ChangePasswordActivity.class);
        TestEnv.type(change, R.id.etv_old_password, "secret1");
        TestEnv.type(change, R.id.etv_new_password, "123");
        TestEnv.type(change, R.id.etv_new_password_again, "123");
        UserFlow.sendsNothing(new Runnable() {
            @Override
            public void run() {
                TestEnv.click(change, R.id.btn_change_password);
            }
        });
        assertEquals(change.getString(R.string.err_password_lenght), UserFlow.error(change.findViewById(R.id.etv_new_password)));
        assertTrue(ServiceGenerator.createService().authenticate(new LoginRequest(phone, "secret1")).blockingFirst().isSuccess());
    }
}
