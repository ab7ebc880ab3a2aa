package com.teltero.hwc;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltero.hwc.tools.Configurations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does and shows what it shows (README, "Start the app"). The host's part:
 * TestWebnakApplication starts the server stand-in on a loopback port and points the app's own service-URL
 * setting at it before the app starts; this then launches the manifest's launcher activity under
 * Robolectric and prints each screen (its activity and the texts its views show), following the screens
 * the app itself opens until none opens. Not part of the test suite (pom.xml excludes it); run it with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** How long (on the app's clock) a screen is given to open the next one. */
    private static final long WAIT_MS = 10000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Server stand-in: " + TestWebnakApplication.server().url()
                + " ; the app's service URL: " + Configurations.getServiceUrl());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Intent next = null;
            for (long waited = 0; next == null && waited < WAIT_MS; waited += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = nextScreen(activity);
            }
            print(activity);
            intent = next;
        }
        System.out.println("No further screen opens.");
    }

    /** The next screen of the app that has been started; what else was started is named and passed over. */
    private static Intent nextScreen(Activity activity) {
        for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null;
             started = shadowOf(activity).getNextStartedActivity()) {
            if (started.getComponent() != null && activity.getPackageName().equals(started.getComponent().getPackageName())) {
                return started;
            }
            System.out.println("(it also asks the system: " + started + ")");
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                System.out.println("  [dialog]");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim().replace("\n", "\n  "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
