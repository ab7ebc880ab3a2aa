package com.teltero.hwc.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.adapters.CompanyMainPagerAdapter;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.CreateTenderModelRequest;
import com.teltero.hwc.model.SendRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the company's jobs share: the home as the start reaches it, a driver and tenders on the stand-in. */
final class CompanyHome {

    private CompanyHome() {
    }

    /** A new company logs in; the start (Splash, with the given push extras or none) opens its home. */
    static ActivityController<CompanyActivity> start(Intent push) throws Exception {
        TestEnv.loginNewCompany();
        return open(push);
    }

    /** The start (Splash) opens the home of the company logged in. */
    static ActivityController<CompanyActivity> open(Intent push) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        Intent next = TestEnv.nextStarted(splash);
        assertEquals(CompanyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CompanyActivity.class, next).setup();
    }

    /** Clicks once the looper has run, as a user can. */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        TestEnv.click(activity, id);
    }

    /** The tabs of the home's tab strip, in order. */
    static List<TextView> tabs(View view, List<TextView> tabs) {
        if (view.getId() == R.id.tv_tab) {
            tabs.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
        return tabs;
    }

    /** Taps the tab at the position. */
    static void openTab(CompanyActivity home, int position) {
        List<TextView> tabs = tabs(home.findViewById(R.id.sliding_tab_layout), new ArrayList<TextView>());
        ((View) tabs.get(position).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(CompanyActivity home, int position) {
        return (T) ((CompanyMainPagerAdapter) home.getViewPager().getAdapter()).getItemAtPosition(position);
    }

    /** The rows a page's list holds once loaded (footers left out). */
    static ListView list(final Fragment page, final int rows) throws Exception {
        final ListView list = (ListView) page.getView().findViewById(R.id.tablist_list);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() == rows;
            }
        });
        return list;
    }

    /** The text of a row's view: title (from), title_to (to), vil_bid (status or price). */
    static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the info dialog (ContextHelper.showInfo) and gives it. */
    static AlertDialog info(final FragmentActivity activity) throws Exception {
        return UserFlow.info(activity).getAlertDialog();
    }

    /** The api of the session the app holds now (the company's). */
    static Api api() {
        return ServiceGenerator.createService();
    }

    /** A new driver with its own Api; the app keeps the company's session. */
    static Api newDriver() {
        User user = Paper.book().read("user:key");
        String name = Paper.book().read("user:name");
        String password = Paper.book().read("user:password");
        AnalyticsDimensions dimensions = Paper.book().read("analytics:key");
        TestEnv.loginNewDriver();
        Api driver = ServiceGenerator.createService();
        PaperBook.getInstance().login(user, name, password, dimensions);
        return driver;
    }

    /** The company posts count (1-10) whole-load tenders, Ankara/Çankaya to İzmir/Konak, tomorrow at 10:00. */
    static List<Long> createTenders(int count) {
        CreateTenderModelRequest request = new CreateTenderModelRequest();
        request.LoadCity = "Ankara";
        request.LoadCounty = "Çankaya";
        request.DownloadCity = "İzmir";
        request.DownloadCounty = "Konak";
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        request.LoadDate = new SimpleDateFormat("MM.dd.yyyy", Locale.US).format(tomorrow.getTime()) + " 10:00:00";
        request.VehicleType = "1";
        request.CreateQuantity = String.valueOf(count);
        request.IsLoadComplete = true;
        request.LoadTonnage = 10D;
        request.LoadVolume = 40D;
        return ok(api().createTender(request).blockingFirst());
    }

    /** The driver bids on the tender, which the first bid wins. */
    static void bid(Api driver, long tender) {
        ok(driver.sendBid(new SendRequest(true, String.valueOf(tender))).blockingFirst());
    }

    static <T> T ok(WBaseResponse<T> answer) {
        assertTrue(answer.resultMessage, answer.isSuccess());
        return answer.getResult();
    }
}
