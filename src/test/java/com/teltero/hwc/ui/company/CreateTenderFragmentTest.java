package com.teltero.hwc.ui.company;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.model.KeyValue;
import com.teltero.hwc.model.TenderCompany;
import com.teltero.hwc.model.TenderDetail;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.widgets.EditTextValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static com.teltero.hwc.ui.company.CompanyHome.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company creates a tender; a driver finds it and wins it, and the company's lists show it. */
@RunWith(RobolectricTestRunner.class)
public class CreateTenderFragmentTest {

    @Test
    public void companyCreatesATenderThatADriverWinsAndTheListsShowIt() throws Exception {
        ActivityController<CompanyActivity> controller = CompanyHome.start(null);
        CompanyActivity home = controller.get();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        fillRoute(home);
        pickDate(home, year, Calendar.DECEMBER, 25);
        assertEquals("25.12." + year, text(home, R.id.tv_date));
        pickTime(home, 14, 30);
        choose(home, R.id.spn_vehicle_type, "Tır");
        choose(home, R.id.spn_vehicle_amount, "2");
        TestEnv.type(home, R.id.et_load_volume_complete, "40");
        TestEnv.type(home, R.id.et_load_tonnage_complete, "12");
        TestEnv.type(home, R.id.et_comments, "Koliler");
        CompanyHome.click(home, R.id.btn_create_tender);

        android.support.v7.app.AlertDialog thanks = CompanyHome.info(home);
        assertEquals(home.getString(R.string.thank_you), UserFlow.title(thanks));
        assertEquals("", text(home, R.id.tv_time));
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.getViewPager().getCurrentItem());
        ListView tenders = CompanyHome.list(CompanyHome.page(home, 1), 2);
        assertEquals("Ankara", CompanyHome.row(tenders, 0, R.id.tv_title));
        assertEquals("Teklif Bekleniyor", CompanyHome.row(tenders, 0, R.id.vil_bid));

        // the stand-in holds two tenders as the form was filled in; a driver finds them
        List<TenderCompany> mine = ok(CompanyHome.api().producerTenderList(1).blockingFirst());
        String number = String.valueOf(mine.get(0).getTenderNumber());
        Api driver = CompanyHome.newDriver();
        TenderDetail detail = ok(driver.tender(number).blockingFirst());
        assertEquals("25.12." + year + " 15:00", detail.getLoadDate());
        assertEquals("Çankaya", detail.getDepartureTown());
        assertEquals("Konak", detail.getArrivalTown());
        assertEquals("Tır", detail.getVehicleType());
        assertEquals("40", detail.getLoadVolume());
        assertEquals("12", detail.getLoadTonnage());
        assertEquals("Koliler", detail.getComment());
        List<String> found = new ArrayList<>();
        for (DriverTender tender : ok(driver.search(1, "İzmir", "Ankara").blockingFirst())) {
            found.add(tender.getTenderNumber());
        }
        assertTrue(found.contains(number));

        // the first bid wins it: it becomes the company's transport
        CompanyHome.bid(driver, Long.parseLong(number));
        controller.pause().resume();
        home.onTriggerMyTransportation();
        ListView transports = CompanyHome.list(CompanyHome.page(home, 2), 1);
        assertEquals("İzmir", CompanyHome.row(transports, 0, R.id.tv_title_to));
        home.onTriggerTenders();
        tenders = CompanyHome.list(CompanyHome.page(home, 1), 2);
        assertEquals("Taşımada", CompanyHome.row(tenders, 0, R.id.vil_bid));
    }

    @Test
    public void eachMissingFieldShowsItsMessageAndSendsNothing() throws Exception {
        CompanyActivity home = CompanyHome.start(null).get();
        assertToast(home, R.string.err_load_city);
        choose(home, R.id.spn_city_load, "Ankara");
        assertToast(home, R.string.err_load_district);
        choose(home, R.id.spn_districts_load, "Çankaya");
        assertToast(home, R.string.err_unload_city);
        choose(home, R.id.spn_city_unload, "İzmir");
        assertToast(home, R.string.err_unload_district);
        choose(home, R.id.spn_districts_unload, "Konak");
        assertToast(home, R.string.err_load_time);
        pickTime(home, 0, 0);
        assertToast(home, R.string.err_before_date);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(home, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // the load's fields show their message on the field, with no toast
        assertFieldError(home, R.id.et_load_volume_complete, R.string.pls_empty_volume);
        TestEnv.type(home, R.id.et_load_volume_complete, "40");
        assertFieldError(home, R.id.et_load_tonnage_complete, R.string.pls_empty_tonnage);
        TestEnv.type(home, R.id.et_load_tonnage_complete, "31");
        assertFieldError(home, R.id.et_load_tonnage_complete, R.string.err_tonnage);
        TestEnv.type(home, R.id.et_load_tonnage_complete, "12");
        assertToast(home, R.string.err_vehicle_type);
        // a partial load asks for its own fields
        CompanyHome.click(home, R.id.rg_partial_load);
        choose(home, R.id.spn_vehicle_type, "Tır");
        assertFieldError(home, R.id.et_width, R.string.pls_empty_width);

        assertTrue(ok(CompanyHome.api().producerTenderList(1).blockingFirst()).isEmpty());
    }

    @Test
    public void pickedTimeIsRoundedUpToTheHour() throws Exception {
        CompanyActivity home = CompanyHome.start(null).get();
        int[][] picked = {{14, 30}, {0, 15}, {23, 10}, {9, 0}};
        String[] shown = {"15:00", "01:00", "23:59", "09:00"};
        for (int i = 0; i < picked.length; i++) {
            pickTime(home, picked[i][0], picked[i][1]);
            assertEquals(shown[i], text(home, R.id.tv_time));
        }
    }

    private static void fillRoute(CompanyActivity home) throws Exception {
        choose(home, R.id.spn_city_load, "Ankara");
        choose(home, R.id.spn_districts_load, "Çankaya");
        choose(home, R.id.spn_city_unload, "İzmir");
        choose(home, R.id.spn_districts_unload, "Konak");
    }

    private static void assertToast(CompanyActivity home, int message) {
        ShadowToast.reset();
        CompanyHome.click(home, R.id.btn_create_tender);
        assertEquals(home.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static void assertFieldError(CompanyActivity home, int field, int message) {
        ShadowToast.reset();
        CompanyHome.click(home, R.id.btn_create_tender);
        assertEquals(home.getString(message), ((EditTextValidator) home.findViewById(field)).getErrorMessage());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static String text(CompanyActivity home, int id) {
        View view = home.findViewById(id);
        return String.valueOf(view instanceof TextView ? ((TextView) view).getText()
                : ((com.teltero.hwc.widgets.MaterialSpinnerLayout) view).getText());
    }

    /** Selects the spinner's row that reads text; a chosen city waits for its districts. */
    private static void choose(CompanyActivity home, int id, String text) throws Exception {
        final Spinner spinner = (Spinner) home.findViewById(id);
        int position = -1;
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            if (text.equals(item instanceof KeyValue ? ((KeyValue) item).getValue() : item)) {
                position = i;
            }
        }
        assertTrue(text, position >= 0);
        // as on a device, the listener hears of it once, on layout (not also at once, as Robolectric's spinner does)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            spinner.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        if (id == R.id.spn_city_load || id == R.id.spn_city_unload) {
            final Spinner districts = (Spinner) home.findViewById(id == R.id.spn_city_load
                    ? R.id.spn_districts_load : R.id.spn_districts_unload);
            TestEnv.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return districts.getCount() > 1;
                }
            });
        }
    }

    private static void pickDate(CompanyActivity home, int year, int month, int day) throws Exception {
        CompanyHome.click(home, R.id.tv_date);
        DatePickerDialog dialog = (DatePickerDialog) picker(home);
        dialog.updateDate(year, month, day);
        close(home, dialog);
    }

    private static void pickTime(CompanyActivity home, int hour, int minute) throws Exception {
        CompanyHome.click(home, R.id.tv_time);
        TimePickerDialog dialog = (TimePickerDialog) picker(home);
        dialog.updateTime(hour, minute);
        close(home, dialog);
    }

    private static Dialog picker(final CompanyActivity home) throws Exception {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TimePicker");
                return picker != null && picker.getDialog() != null && picker.getDialog().isShowing();
            }
        });
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TimePicker")).getDialog();
    }

    private static void close(final CompanyActivity home, AlertDialog dialog) throws Exception {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.getSupportFragmentManager().findFragmentByTag("TimePicker") == null;
            }
        });
    }
}
