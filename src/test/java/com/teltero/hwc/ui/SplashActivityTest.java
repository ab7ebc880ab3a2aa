package com.teltero.hwc.ui;

import android.content.Intent;

import com.teltero.hwc.TestEnv;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A1: the start routes to landing, the driver's home or the company's home. */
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
    public void companySessionGoesToCompanyHome() throws Exception {
        TestEnv.loginNewCompany();
        assertEquals(CompanyActivity.class.getName(), routeFromStart());
    }
}
