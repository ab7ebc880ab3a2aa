package com.teltero.hwc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltero.hwc.adapters.DrawerAdapter;
import com.teltero.hwc.model.Contract;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.MenuItem;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.LoginUserActivity;
import com.teltero.hwc.ui.SplashActivity;
import com.teltero.hwc.ui.company.HelpCompanyActivity;
import com.teltero.hwc.ui.driver.HelpUserActivity;
import com.teltero.hwc.ui.landing.LandingActivity;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;

import io.paperdb.Paper;
import io.reactivex.Observable;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Walks the app as a user does: from the start screen through the screens the app opens. */
public final class UserFlow {

    private UserFlow() {
    }

    /** Launches SplashActivity, the manifest's launcher, and gives the intent of the screen it opens. */
    public static Intent start() throws Exception {
        return TestEnv.nextStarted(open(SplashActivity.class));
    }

    /** Goes from the start to the login form, fills it in and sends it; gives the screen it opens. */
    public static Intent logIn(String phone, String password) throws Exception {
        LandingActivity landing = open(start());
        TestEnv.click(landing, R.id.btn_landing_login);
        LoginUserActivity login = open(started(landing, LoginUserActivity.class));
        TestEnv.type(login, R.id.edit_text_phone, phone);
        TestEnv.type(login, R.id.edit_text_password, password);
        TestEnv.click(login, R.id.btn_login);
        return TestEnv.nextStarted(login);
    }

    /** A user the server knows, with no session on the phone. */
    public static User loggedOut(User user) {
        PaperBook.getInstance().logout();
        PaperBook.getInstance().delete("user:name");
        return user;
    }

    /** Builds and shows the activity an intent names, with that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a screen as a user who reached it would see it. */
    public static <T extends Activity> T open(Class<T> screen) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Waits until the given screen is started and gives its intent. Robolectric keeps one queue of
     * started intents for the whole app, so what other screens start meanwhile (a home's permission
     * request, say) is passed over.
     */
    public static Intent started(final Activity from, final Class<? extends Activity> screen) throws Exception {
        final Intent[] found = new Intent[1];
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent next = shadowOf(from).getNextStartedActivity(); next != null;
                     next = shadowOf(from).getNextStartedActivity()) {
                    if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Picks an entry of a SimpleMenu list as a tap on its row does. */
    public static void pick(Activity activity, int listId, MenuItem item) {
        ListView list = activity.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == item) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError(item + " is not in the menu");
    }

    /** Taps an entry of the driver's drawer (a RecyclerView) as a tap on its row does. */
    public static void drawer(Activity home, DrawerItem.DrawerType type) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.lv_drawer);
        int position = ((DrawerAdapter) list.getAdapter()).findItemPositionByType(type);
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the app's info dialog (InfoDialogFragment) to show and gives it. */
    public static InfoDialogFragment info(final FragmentActivity activity) throws Exception {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("info");
                return dialog instanceof InfoDialogFragment && ((InfoDialogFragment) dialog).getAlertDialog() != null
                        && ((InfoDialogFragment) dialog).getAlertDialog().isShowing();
            }
        });
        return (InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("info");
    }

    /** The message of an info dialog as the screen shows it. */
    public static String message(InfoDialogFragment dialog) {
        return ((TextView) dialog.getAlertDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    /** The title of an AlertDialog as the screen shows it. */
    public static String title(AlertDialog dialog) {
        TextView title = dialog.findViewById(R.id.alertTitle);
        assertNotNull(title);
        return title.getText().toString();
    }

    /** The error a form field shows: on its TextInputLayout when it has one, else on the field. */
    public static String error(EditText field) {
        for (ViewParent parent = field.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout && ((TextInputLayout) parent).getError() != null) {
                return ((TextInputLayout) parent).getError().toString();
            }
        }
        return field.getError() == null ? null : field.getError().toString();
    }

    /** Runs the main looper for a while, so that anything a tap sent has had time to answer. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Checks that a tap on a form sends nothing to the server. */
    public static void sendsNothing(Runnable tap) throws InterruptedException {
        settle();
        int before = TestWebnakApplication.server().calls();
        tap.run();
        settle();
        assertEquals("requests sent", before, TestWebnakApplication.server().calls());
    }

    /** The HTTP status the server gives the app's profile request made with this token. */
    public static int profileStatus(String token) {
        User stored = Paper.book().read("user:key");
        User caller = new User();
        caller.setToken(token);
        Paper.book().write("user:key", caller);
        try {
            ServiceGenerator.createService().profile().blockingFirst();
            return 200;
        } catch (HttpException e) {
            return e.code();
        } finally {
            if (stored == null) {
                Paper.book().delete("user:key");
            } else {
                Paper.book().write("user:key", stored);
            }
        }
    }

    /** The stored session's user; fails when there is none or it has no token. */
    public static User storedUser() {
        User user = Paper.book().read("user:key");
        assertTrue("no session stored", user != null && user.getToken() != null);
        return user;
    }

    /** A new driver with a session goes from the start to the driver's home. */
    public static <T extends Activity> T driverHome() throws Exception {
        TestEnv.loginNewDriver();
        return open(start());
    }

    /** A new company with a session goes from the start to the company's home. */
    public static <T extends Activity> T companyHome() throws Exception {
        TestEnv.loginNewCompany();
        return open(start());
    }

    /** A new driver goes from the start through the drawer's help entry to the help screen. */
    public static HelpUserActivity driverHelp() throws Exception {
        Activity home = driverHome();
        drawer(home, DrawerItem.DrawerType.HELP);
        return open(started(home, HelpUserActivity.class));
    }

    /** A new company goes from the start through the drawer's help entry to the help screen. */
    public static HelpCompanyActivity companyHelp() throws Exception {
        Activity home = companyHome();
        pick(home, R.id.lv_drawer, MenuItem.HELP);
        return open(started(home, HelpCompanyActivity.class));
    }

    /** The last line of a text the server gives. */
    public static String lastLine(Observable<? extends WBaseResponse<? extends Contract>> call) {
        Contract text = call.blockingFirst().getResult();
        return text.get(text.size() - 1).trim();
    }

    /**
     * Taps the agreement, consent and privacy links of a form's terms text, in their order,
     * and checks that each opens a dialog titled as its link with the server's text.
     */
    public static void readsTermsTexts(FragmentActivity form, TextView terms) throws Exception {
        Api api = ServiceGenerator.createService();
        String[] expected = {lastLine(api.userAgreement()), lastLine(api.openConsentStatement()),
                lastLine(api.privacyPolicy())};
        final Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        Arrays.sort(links, new Comparator<ClickableSpan>() {
            @Override
            public int compare(ClickableSpan a, ClickableSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        assertEquals(3, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(terms);
            InfoDialogFragment dialog = info(form);
            String link = text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString();
            assertEquals(link, title(dialog.getAlertDialog()));
            assertTrue(message(dialog), message(dialog).contains(expected[i]));
            dialog.dismiss();
            settle();
        }
    }
}
