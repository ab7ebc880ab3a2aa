package com.teltero.hwc.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.teltero.hwc.TestEnv;
import com.teltero.hwc.TestWebnakApplication;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.ForceUpdateMessage;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.landing.LandingActivity;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start routes to landing, the driver's home or the company's home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static String routeFromStart() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = TestEnv.nextStarted(splash);
        return next.getComponent().getClassName();
    }

    @Test
    public void noSessionGoesToLanding() throws Exception {
        assertEquals(LandingActivity.class.getName(), routeFromStart());
    }

    @Test
    public void driverSessionGoesToDriverHome() throws Exception {
        TestEnv.loginNewDriver();
        assertEquals(DriverActivity.class.getName(), routeFromStart());
    }

    @Test
    public void driverSessionWithNoServerGoesToLanding() throws Exception {
        TestEnv.loginNewDriver();
        routeFromStart(); // caches the parameters
        TestWebnakApplication.stopServer();
        assertEquals(LandingActivity.class.getName(), routeFromStart());
    }

    @Test
    public void companySessionGoesToCompanyHome() throws Exception {
        TestEnv.loginNewCompany();
        assertEquals(CompanyActivity.class.getName(), routeFromStart());
    }

    @Test
    public void newerVersionAsksForTheUpdateAndGoesNowhereElse() throws Exception {
        TestEnv.loginNewDriver();
        TestWebnakApplication.server().setAndroidVersion(Integer.MAX_VALUE);
        try {
            SplashActivity splash = UserFlow.open(SplashActivity.class);
            InfoDialogFragment dialog = UserFlow.info(splash);
            ForceUpdateMessage message = PaperBook.getInstance().<Parameters>read("parameters:key").forceUpdateMessage;
            assertEquals(message.body, UserFlow.message(dialog).trim());
            assertFalse(dialog.isCancelable());
            UserFlow.settle();
            assertNull(shadowOf(splash).getNextStartedActivity());

            dialog.getAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent store = TestEnv.nextStarted(splash);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
            assertTrue(splash.isFinishing());
        } finally {
            TestWebnakApplication.server().setAndroidVersion(0);
        }
    }
}
