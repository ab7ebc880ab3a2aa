package com.teltero.hwc.ui.driver;

import android.content.DialogInterface;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.ui.landing.LandingActivity;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A driver logs out from the account screen of the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDriverActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void driverLogsOutToLanding() throws Exception {
        DriverActivity home = UserFlow.driverHome();
        String token = UserFlow.storedUser().getToken();
        UserFlow.drawer(home, DrawerItem.DrawerType.ACCOUNT);
        ProfileDriverActivity profile = UserFlow.open(UserFlow.started(home, ProfileDriverActivity.class));
        assertEquals(profile.getString(R.string.driver_status), TestEnv.text(profile.sri_driver_status, R.id.tv_title));
        assertEquals(profile.getString(R.string.total_earnings), TestEnv.text(profile.sri_webnak_earning, R.id.tv_title));

        TestEnv.click(profile, R.id.tv_logout);
        InfoDialogFragment confirm = UserFlow.info(profile);
        assertEquals(profile.getString(R.string.dialog_logout_description), UserFlow.message(confirm).trim());
        confirm.getAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        UserFlow.started(profile, LandingActivity.class);
        assertNull(Paper.book().read("user:key"));
        assertNull(Paper.book().read("user:password"));
        assertNull(Paper.book().read("analytics:key"));
        assertNotNull(Paper.book().read("user:name"));
        assertEquals(403, UserFlow.profileStatus(token));
    }
}
