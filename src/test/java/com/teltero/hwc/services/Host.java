package com.teltero.hwc.services;

import android.content.Intent;

import com.teltero.hwc.TestEnv;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.model.SendRequest;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.driver.DriverKit;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app asked the host to start or stop (the SDKs start services of their own), and a transport made on the stand-in. */
public final class Host {

    private Host() {
    }

    /** Clears the app's static "screen runs" flags that a home left resumed by an earlier test would leave set. */
    public static void noScreenRuns() {
        DriverActivity._isRunning = false;
        CompanyActivity._isRunning = false;
        AppActivity.appIsRunning = false;
    }

    private static boolean is(Intent intent, Class<?> type) {
        return intent.getComponent() != null && (type == null
                ? intent.getComponent().getClassName().startsWith("com.teltero.hwc.")
                : intent.getComponent().getClassName().equals(type.getName()));
    }

    /** Takes every service start recorded so far and gives those of the given class (null: the app's own), in order. */
    public static List<Intent> startedServices(Class<?> service) {
        List<Intent> found = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (is(next, service)) {
                found.add(next);
            }
        }
        return found;
    }

    /** Takes every service stop recorded so far and gives those of the given class (null: the app's own). */
    public static List<Intent> stoppedServices(Class<?> service) {
        List<Intent> found = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            if (is(next, service)) {
                found.add(next);
            }
        }
        return found;
    }

    /** Takes every service stop and start recorded so far and gives the app's own as "stop X" / "start X": the stops, then the starts, each in order. */
    public static List<String> serviceCalls() {
        List<String> calls = new ArrayList<>();
        for (Intent stopped : stoppedServices(null)) {
            calls.add("stop " + stopped.getComponent().getShortClassName());
        }
        for (Intent started : startedServices(null)) {
            calls.add("start " + started.getComponent().getShortClassName());
        }
        return calls;
    }

    /** Takes every activity start recorded so far (by any context), in order. */
    public static List<Intent> startedActivities() {
        List<Intent> found = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found.add(next);
        }
        return found;
    }

    /** Takes every activity start recorded so far and gives the last one of the given class (null: the app's own), or null. */
    public static Intent startedActivity(Class<?> activity) {
        Intent found = null;
        for (Intent next : startedActivities()) {
            if (is(next, activity)) {
                found = next;
            }
        }
        return found;
    }

    /** Waits (running the main looper) until an activity of the given class is started; gives its intent. */
    public static Intent waitForStart(final Class<?> activity) throws Exception {
        final Intent[] found = new Intent[1];
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = startedActivity(activity);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * A company posts a tender and a new driver, left logged in, bids first and so carries it. Gives the tender
     * number.
     */
    public static String newTransportOfNewDriver() {
        String number = DriverKit.postTender("Ankara", "Adana");
        TestEnv.loginNewDriver();
        WBaseResponse bid = ServiceGenerator.createService().sendBid(new SendRequest(true, number)).blockingFirst();
        assertTrue(bid.resultMessage, bid.isSuccess());
        return number;
    }
}
