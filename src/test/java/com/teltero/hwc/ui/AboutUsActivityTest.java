package com.teltero.hwc.ui;

import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.MenuItem;
import com.teltero.hwc.ui.company.CompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A company opens "about us" through its drawer's handler (its menu doesn't list it). */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void companyReadsAboutUs() throws Exception {
        CompanyActivity home = UserFlow.companyHome();
        home.onSelectedMenuItem(MenuItem.ABOUT_US);
        AboutUsActivity screen = UserFlow.open(UserFlow.started(home, AboutUsActivity.class));

        assertEquals(screen.getString(R.string.about_us_text, screen.getString(R.string.app_name)),
                ((TextView) screen.findViewById(R.id.tv_about)).getText().toString());
        String version = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertEquals(screen.getString(R.string.about_us_version, version),
                ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
    }
}
