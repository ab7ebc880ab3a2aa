package com.teltero.hwc.ui.company;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.MenuItem;
import com.teltero.hwc.model.User;
import com.teltero.hwc.ui.ChangePasswordActivity;
import com.teltero.hwc.ui.landing.LandingActivity;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The company's profile (from the home's drawer) and its company information; logging out from it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompanyActivityTest {

    @Test
    public void profileShowsTheAccountAndTheCompanyInformation() throws Exception {
        User company = TestEnv.loginNewCompany();
        CompanyActivity home = CompanyHome.open(null).get();
        ((ListView) home.findViewById(R.id.lv_drawer)).performItemClick(null, 1, 0);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        final ProfileCompanyActivity profile = Robolectric.buildActivity(ProfileCompanyActivity.class, intent).setup().get();

        assertEquals("Ayşe Demir", TestEnv.text(profile.findViewById(R.id.tv_name), R.id.tv_name));
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestEnv.text(profile.findViewById(R.id.tv_email_address), R.id.tv_email_address).length() > 0;
            }
        });
        assertEquals(company.getPhoneNumber() + "@example.com", TestEnv.text(profile.findViewById(R.id.tv_email_address), R.id.tv_email_address));
        assertEquals(company.getPhoneNumber(), TestEnv.text(profile.findViewById(R.id.tv_phone_number), R.id.tv_phone_number));

        ListView menu = (ListView) profile.findViewById(R.id.lv);
        menu.performItemClick(null, 0, 0);
        final DialogFragment[] sheet = new DialogFragment[1];
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                sheet[0] = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("BottomSheet");
                return sheet[0] != null && sheet[0].getView() != null;
            }
        });
        assertEquals("Demir Gıda", TestEnv.text(sheet[0].getView().findViewById(R.id.sri_company_name), R.id.tv_info));
        assertEquals(company.getPhoneNumber(), TestEnv.text(sheet[0].getView().findViewById(R.id.sri_company_phone), R.id.tv_info));
        // each row is labelled
        int[][] rows = {{R.id.sri_company_name, R.string.company_name}, {R.id.sri_company_phone, R.string.company_phone},
                {R.id.sri_company_address, R.string.company_address}, {R.id.sri_fax_number, R.string.fax_number},
                {R.id.sri_tax_number, R.string.tax_number}, {R.id.sri_tax_office, R.string.tax_office},
                {R.id.sri_billing_address, R.string.billing_address}};
        for (int[] row : rows) {
            assertEquals(profile.getString(row[1]), TestEnv.text(sheet[0].getView().findViewById(row[0]), R.id.tv_title));
        }

        menu.performItemClick(null, 1, 0);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void companyLogsOutToLanding() throws Exception {
        CompanyActivity home = UserFlow.companyHome();
        String token = UserFlow.storedUser().getToken();
        UserFlow.pick(home, R.id.lv_drawer, MenuItem.MY_PROFILE);
        ProfileCompanyActivity profile = UserFlow.open(UserFlow.started(home, ProfileCompanyActivity.class));

        TestEnv.click(profile, R.id.tv_logout);
        InfoDialogFragment confirm = UserFlow.info(profile);
        confirm.getAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        UserFlow.started(profile, LandingActivity.class);
        assertNull(Paper.book().read("user:key"));
        assertNull(Paper.book().read("user:password"));
        assertNull(Paper.book().read("analytics:key"));
        assertNotNull(Paper.book().read("user:name"));
        assertEquals(403, UserFlow.profileStatus(token));
    }
}
