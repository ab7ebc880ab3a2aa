package com.teltero.hwc.ui.driver;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.UserFlow;
import com.teltero.hwc.adapters.DrawerAdapter;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.GetVehicleResponse;
import com.teltero.hwc.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

import static com.teltero.hwc.ui.driver.DriverKit.api;
import static com.teltero.hwc.ui.driver.DriverKit.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Updating the vehicle from the drawer; the first-login form names each missing field, sends nothing, and cannot
 * be left.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVehicleActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void theDrawerFormSavesTheNewVehicle() throws Exception {
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        DrawerAdapter drawer = (DrawerAdapter) home.lv_drawer.getAdapter();
        DriverKit.row(home.lv_drawer, 9, drawer.findItemPositionByType(DrawerItem.DrawerType.MY_VEHICLE))
                .performClick();
        MyVehicleActivity form = DriverKit.open(MyVehicleActivity.class,
                DriverKit.started(home, MyVehicleActivity.class));

        TestEnv.waitFor(() -> form.spn_vehicle_type.getSelectedItemPosition() == 1);
        assertEquals(1, form.spn_trailer_type.getSelectedItemPosition());
        assertEquals("34ABC123", form.ietl_license_plate_number.getText());
        form.ietl_license_plate_number.setText("06xyz99");
        form.spn_vehicle_type.setSelection(2);
        form.spn_trailer_type.setSelection(2);
        DriverKit.tap(form, R.id.tv_save);

        AlertDialog saved = DriverKit.info(form);
        assertEquals(form.getString(R.string.multiple_platte_dialog_title), UserFlow.title(saved));
        assertEquals(form.getString(R.string.mulpile_platte_dialog_message),
                DriverKit.message(saved));
        DriverKit.press(saved, DialogInterface.BUTTON_POSITIVE);
        assertEquals(form.getString(R.string.update_vehicle_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).getResultCode());
        User stored = Paper.book().read("user:key");
        assertEquals("06XYZ99", stored.getLicensePlate());
        assertTrue(stored.isVehicleFormCompleted());
        GetVehicleResponse vehicle = ok(api().vehicleInfo().blockingFirst());
        assertEquals("06XYZ99", vehicle.LicenseCode);
        assertEquals(DriverKit.KAMYON, vehicle.VehicleType);
        assertEquals(DriverKit.ACIK_KASA, vehicle.TrailerType);
    }

    @Test
    public void theFirstLoginFormNamesEachMissingFieldSendsNothingAndCannotBeLeft() throws Exception {
        DriverKit.newDriver(null, null);
        DriverActivity home = DriverKit.home(null).get();
        MyVehicleActivity form = DriverKit.open(MyVehicleActivity.class,
                DriverKit.startedForResult(home, MyVehicleActivity.class).intent);
        TestEnv.waitFor(() -> "34ABC123".equals(form.ietl_license_plate_number.getText()));
        assertEquals(0, form.spn_vehicle_type.getSelectedItemPosition());

        form.ietl_license_plate_number.setText("");
        DriverKit.tap(form, R.id.tv_save);
        assertEquals("Lütfen plaka bilgisini doldurunuz.", ShadowToast.getTextOfLatestToast());
        form.ietl_license_plate_number.setText("34ABC123");
        DriverKit.tap(form, R.id.tv_save);
        assertEquals("Lütfen araç tipi seçiniz.", ShadowToast.getTextOfLatestToast());
        form.spn_vehicle_type.setSelection(1);
        DriverKit.tap(form, R.id.tv_save);
        assertEquals("Lütfen kasa tipi seçiniz.", ShadowToast.getTextOfLatestToast());
        TestEnv.waitFor(() -> true);
        assertNull(ok(api().vehicleInfo().blockingFirst()).VehicleType);

        form.onBackPressed();
        assertEquals(form.getString(R.string.fill_vehicle_form_first), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
