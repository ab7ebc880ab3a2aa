package com.teltero.hwc.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.iid.InstanceID;
import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.User;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.tools.GCMTools;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.company.CompanyActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The push token is fetched, sent with Api.deviceInfo and stored; a refresh and an upgrade send it again. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    private Context app;
    private SharedPreferences refresh;

    @Before
    public void noToken() {
        app = RuntimeEnvironment.getApplication();
        PaperBook.getInstance().delete("pn:token:key");
        refresh = app.getSharedPreferences("pn:token:key", Context.MODE_PRIVATE);
        refresh.edit().clear().commit();
    }

    @After
    public void homeGone() {
        Host.noScreenRuns();
    }

    private String token() throws Exception {
        return InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM", null);
    }

    /** The device id the stand-in holds for the logged-in user. */
    private static String deviceIdOnServer() {
        return ServiceGenerator.createService().profile().blockingFirst().getResult().getNativeDeviceId();
    }

    private static void run(Intent registration) {
        Robolectric.buildService(RegistrationIntentService.class, registration).create().startCommand(0, 1);
    }

    private static void waitForStored(final String token) throws Exception {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return token.equals(PaperBook.getInstance().read("pn:token:key"));
            }
        });
    }

    @Test
    public void companyHomeRegistersTheTokenWithTheServer() throws Exception {
        TestEnv.loginNewCompany();
        Robolectric.buildActivity(CompanyActivity.class).setup();

        run(Host.startedServices(RegistrationIntentService.class).get(0));
        waitForStored(token());
        assertEquals(token(), deviceIdOnServer());
    }

    @Test
    public void tokenRefreshSendsAndStoresTheToken() throws Exception {
        TestEnv.loginNewDriver();
        Robolectric.buildService(MyInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);
        assertTrue(refresh.getBoolean("pn:token:refresh:key", false));

        Intent registration = Host.startedServices(RegistrationIntentService.class).get(0);
        assertTrue(registration.getBooleanExtra("token:sent:to:server:key", false));
        run(registration);
        waitForStored(token());
        assertEquals(Boolean.FALSE, refresh.getBoolean("pn:token:refresh:key", true));
        assertEquals(token(), deviceIdOnServer());
    }

    @Test
    public void upgradeSendsTheStoredTokenAgain() throws Exception {
        TestEnv.loginNewDriver();
        PaperBook.getInstance().write("pn:token:key", "stored-token-1");
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "stored-token-1".equals(deviceIdOnServer());
            }
        });
    }

    /** A saved token counts only for the user's own device id; a pending refresh registers again. */
    @Test
    public void registersWithoutAValidSavedTokenOrWithARefreshPending() {
        User user = TestEnv.loginNewDriver();
        user.setNativeDeviceId("token-a");
        PaperBook.getInstance().write("user:key", user);
        PaperBook.getInstance().write("pn:token:key", "token-a");
        assertNull(GCMTools.initGCM(app));
        assertTrue(Host.startedServices(RegistrationIntentService.class).isEmpty());

        refresh.edit().putBoolean("pn:token:refresh:key", true).commit();
        assertNotNull(GCMTools.initGCM(app));
        assertEquals(1, Host.startedServices(RegistrationIntentService.class).size());

        refresh.edit().clear().commit();
        user.setNativeDeviceId("token-b");
        PaperBook.getInstance().write("user:key", user);
        assertNotNull(GCMTools.initGCM(app));
        assertNull(PaperBook.getInstance().read("pn:token:key"));
        assertEquals(1, Host.startedServices(RegistrationIntentService.class).size());
    }
}
