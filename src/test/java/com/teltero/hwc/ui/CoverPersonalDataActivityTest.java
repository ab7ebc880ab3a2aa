package com.teltero.hwc.ui;

import android.webkit.WebView;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.MenuItem;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.ui.driver.HelpUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A driver opens the personal-data texts from the help menu; the page comes from the parameters. */
@RunWith(RobolectricTestRunner.class)
public class CoverPersonalDataActivityTest {

    @Test
    public void driverOpensThePersonalDataPolicy() throws Exception {
        HelpUserActivity help = UserFlow.driverHelp();
        UserFlow.pick(help, R.id.lv, MenuItem.COVER_PERSONAL_DATA);
        CoverPersonalDataActivity cover = UserFlow.open(UserFlow.started(help, CoverPersonalDataActivity.class));
        UserFlow.pick(cover, R.id.lv, MenuItem.PERSONAL_DATA);
        ShowPersonalDataActivity page = UserFlow.open(UserFlow.started(cover, ShowPersonalDataActivity.class));

        Parameters parameters = Paper.book().read("parameters:key");
        assertEquals(parameters.PersonalDataProcessingPolicy,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(page.getString(R.string.personal_data),
                ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }
}
