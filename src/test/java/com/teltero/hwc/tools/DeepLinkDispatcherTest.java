package com.teltero.hwc.tools;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.DeepLink;
import com.teltero.hwc.services.Host;
import com.teltero.hwc.ui.BillingInfoActivity;
import com.teltero.hwc.ui.SplashActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.driver.TenderDetailActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A link opens Splash, is stored, and the driver's home opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkDispatcherTest {

    @Before
    public void noStoredLink() {
        DeepLinkDispatcher.destroy();
    }

    @After
    public void homeGone() {
        Host.noScreenRuns();
    }

    private static Intent view(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    /** The link goes through Splash (which stores it) to the driver's home. */
    private static ActivityController<DriverActivity> homeFromLink(String link) throws Exception {
        Host.startedActivity(null);
        Robolectric.buildActivity(SplashActivity.class, view(link)).setup();
        Intent home = Host.waitForStart(DriverActivity.class);
        return Robolectric.buildActivity(DriverActivity.class, home).setup();
    }

    @Test
    public void tenderLinkOpensTheTenderFromTheDriverHome() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> handlers = packageManager.queryIntentActivities(view("https://www.example.com/ilan-detayi/100123"), 0);
        assertEquals(1, handlers.size());
        assertEquals(SplashActivity.class.getName(), handlers.get(0).activityInfo.name);

        TestEnv.loginNewDriver();
        homeFromLink("https://www.example.com/ilan-detayi/100123");
        assertEquals("100123", Host.startedActivity(TenderDetailActivity.class).getStringExtra("TENDER_NUMBER"));
        // handled once
        assertFalse(DeepLinkDispatcher.hasDeepLink());
    }

    @Test
    public void tenderListAndBillingLinks() throws Exception {
        TestEnv.loginNewDriver();
        assertEquals(1, homeFromLink("webnak://ilanlar").get().getViewPager().getCurrentItem());

        homeFromLink("https://www.example.com/fatura");
        assertNotNull(Host.startedActivity(BillingInfoActivity.class));
    }

    @Test
    public void linkThatNamesNothingOpensNothing() throws Exception {
        TestEnv.loginNewDriver();
        ActivityController<DriverActivity> home = homeFromLink("https://www.example.com/hakkimizda/ekip");
        assertEquals(0, home.get().getViewPager().getCurrentItem());
        assertNull(Host.startedActivity(TenderDetailActivity.class));
        assertNull(Host.startedActivity(BillingInfoActivity.class));
    }

    private static DeepLink dispatch(String link) {
        DeepLinkDispatcher.init(view(link));
        return DeepLinkDispatcher.getDeepLink();
    }

    @Test
    public void paths() {
        DeepLink link = dispatch("http://example.com/yuk-ilan-detay/42");
        assertEquals(DeepLink.TYPE.TENDER_DETAIL, link.type);
        assertEquals("42", link.queryIdDeepLink);

        link = dispatch("webnak://ilan/77");
        assertEquals(DeepLink.TYPE.TENDER_DETAIL, link.type);
        assertEquals("77", link.queryIdDeepLink);

        assertEquals(DeepLink.TYPE.TENDERS, dispatch("webnak://ilanlar").type);

        link = dispatch("https://example.com/Fatura");
        assertEquals(DeepLink.TYPE.TAX, link.type);
        assertTrue(link.isBillingInfoDirect);
        assertEquals(DeepLink.TYPE.TAX, dispatch("https://example.com/fatura/bilgileri").type);

        // an intent without a link keeps the stored one; a link naming nothing clears it
        DeepLinkDispatcher.init(new Intent());
        assertTrue(DeepLinkDispatcher.hasDeepLink());
        assertNull(dispatch("ftp://example.com/ilan-detayi/1"));
        assertNull(dispatch("https://example.com/ilanlar"));
    }
}
