package com.teltero.hwc.ui.driver;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Telling where the driver heads after unloading: a city, confirmed, is sent; "go back" sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTenderActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void aConfirmedCityIsSentAndGoingBackSendsNothing() throws Exception {
        DriverKit.newDriver();
        FindTenderActivity screen = DriverKit.open(FindTenderActivity.class,
                DriverKit.startedBy(host -> FindTenderActivity.start(host, FindTenderActivity.class)));
        TestEnv.waitFor(() -> group(screen).getChildCount() == 15);

        city(screen, "Konya").setChecked(true);
        AlertDialog ask = DriverKit.info(screen);
        assertEquals(screen.getString(R.string.where_are_you_heading_popup), DriverKit.message(ask));
        DriverKit.press(ask, DialogInterface.BUTTON_NEGATIVE);
        TestEnv.waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(screen.isFinishing());

        city(screen, "Ankara").setChecked(true);
        DriverKit.press(DriverKit.info(screen), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Tercihiniz kaydedildi. Ankara çıkışlı yeni yükler size bildirilecek.", TestEnv.toast());
        assertTrue(screen.isFinishing());
    }

    private static RadioGroup group(FindTenderActivity screen) {
        return (RadioGroup) screen.ll_cities.getChildAt(0);
    }

    private static RadioButton city(FindTenderActivity screen, String name) {
        RadioGroup group = group(screen);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (name.contentEquals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError(name);
    }
}
