package com.teltero.hwc.ui.company;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company's home — its tabs, its drawer and the push routing. */
@RunWith(RobolectricTestRunner.class)
public class CompanyActivityTest {

    @Test
    public void homeShowsTheTabsAndTheDrawerOpensTheCompanysScreens() throws Exception {
        CompanyActivity home = CompanyHome.start(null).get();
        ViewPager pager = home.getViewPager();

        List<String> titles = Arrays.asList(home.getResources().getStringArray(R.array.company_main_pager_titles));
        List<String> tabs = new ArrayList<>();
        for (TextView tab : CompanyHome.tabs(home.findViewById(R.id.sliding_tab_layout), new ArrayList<TextView>())) {
            tabs.add(tab.getText().toString());
        }
        assertEquals(titles, tabs);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(CompanyHome.page(home, 0) instanceof CreateTenderFragment);

        // the pager names three tabs: "my transportation" (3) lands on the last, the transports
        home.onTriggerMyTransportation();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(CompanyHome.page(home, pager.getCurrentItem()) instanceof TransportsFragment);
        assertEquals(titles.get(2), pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        ListView drawer = (ListView) home.findViewById(R.id.lv_drawer);
        assertEquals("Ayşe Demir", ((TextView) drawer.findViewById(R.id.tv_name)).getText().toString());
        ShadowActivity shadow = shadowOf(home);
        drawer.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult profile = shadow.getNextStartedActivityForResult();
        assertEquals(ProfileCompanyActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertEquals(315, profile.requestCode);
        drawer.performItemClick(null, 2, 0);
        Intent campaigns = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, campaigns.getAction());
        assertEquals(home.getString(R.string.campaigns_link_company), campaigns.getDataString());
        drawer.performItemClick(null, 3, 0);
        assertEquals(HelpCompanyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestEnv.click(home, R.id.tv_webnak_phone);
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + home.getString(R.string.webnak_phone), call.getDataString());
    }

    @Test
    public void pushOpensTheTabItNames() throws Exception {
        Intent bidApproved = new Intent().putExtra("7B", "{\"TypeID\":\"12\"}").putExtra("Message", "Teklif onaylandı");
        CompanyActivity home = CompanyHome.start(bidApproved).get();
        assertEquals(2, home.getViewPager().getCurrentItem());

        // while the home runs, a push opened again (UNLOAD_TENDER) brings the create form
        home.onNewIntent(new Intent().putExtra("7B", "{\"TypeID\":\"48\"}"));
        assertEquals(0, home.getViewPager().getCurrentItem());
    }
}
