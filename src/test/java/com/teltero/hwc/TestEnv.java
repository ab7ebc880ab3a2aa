package com.teltero.hwc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.RegisterCompanyRequest;
import com.teltero.hwc.model.RegisterConsumerRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers the job tests share: running the main looper while the io threads answer, and users made on the stand-in. */
public final class TestEnv {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private TestEnv() {
    }

    /** Runs the main looper in small steps (its clock moving on) until the condition holds; fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Turns ButterKnife's taps on: a tap blocks the next until a runnable it posts has run, and a test that ended (or
     * tapped again) before the main looper ran would otherwise have its taps ignored.
     */
    public static void tapsOn() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Waits for the next activity the given one starts. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Waits for a toast and gives its text. */
    public static String toast() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** A new mobile number of 10 digits starting with 5, as the forms require. */
    public static String newPhone() {
        return "5" + String.format("%09d", PHONES.incrementAndGet());
    }

    /** Registers a driver on the stand-in (through the app's own Api) and stores the session as the app's login does. */
    public static User loginNewDriver() {
        String phone = newPhone();
        RegisterConsumerRequest request = new RegisterConsumerRequest();
        request.firstName = "Ali";
        request.lastName = "Yılmaz";
        request.mobilePhone = phone;
        request.licenseCode = "34ABC123";
        request.documentCheck = true;
        Api api = ServiceGenerator.createService();
        check(api.register(request).blockingFirst());
        return login(api, phone, "1234");
    }

    /** Registers a company on the stand-in and stores the session as the app's login does. */
    public static User loginNewCompany() {
        String phone = newPhone();
        RegisterCompanyRequest request = new RegisterCompanyRequest();
        request.firstName = "Ayşe";
        request.lastName = "Demir";
        request.userPassword = "secret1";
        request.companyName = "Demir Gıda";
        request.mobilePhone = phone;
        request.email = phone + "@example.com";
        request.documentCheck = true;
        Api api = ServiceGenerator.createService();
        check(api.register(request).blockingFirst());
        return login(api, phone, "secret1");
    }

    private static User login(Api api, String phone, String password) {
        WBaseResponse<User> answer = api.authenticate(new LoginRequest(phone, password)).blockingFirst();
        check(answer);
        User user = answer.getResult();
        AnalyticsDimensions dimensions = new AnalyticsDimensions();
        PaperBook.getInstance().login(user, phone, password, dimensions);
        return user;
    }

    private static void check(WBaseResponse<?> answer) {
        assertTrue(answer.resultMessage, answer.isSuccess());
    }
}
