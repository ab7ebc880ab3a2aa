package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.widget.ListView;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.adapters.DrawerAdapter;
import com.teltero.hwc.model.DrawerItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import io.paperdb.Paper;

import static com.teltero.hwc.ui.driver.DriverKit.api;
import static com.teltero.hwc.ui.driver.DriverKit.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The driver's profile (from the drawer's account entry) and uploading a profile document from it
 * (DocumentDriverActivity → CameraActivity → its gallery → DocumentSendActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentDriverActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void theProfileShowsTheDriverAndAnInsuranceUploadMarksItsSlot() throws Exception {
        DriverKit.newDriver();
        DriverActivity home = DriverKit.home(null).get();
        DrawerAdapter drawer = (DrawerAdapter) home.lv_drawer.getAdapter();
        DriverKit.row(home.lv_drawer, 9, drawer.findItemPositionByType(DrawerItem.DrawerType.ACCOUNT)).performClick();
        ProfileDriverActivity profile = DriverKit.open(ProfileDriverActivity.class,
                DriverKit.startedForResult(home, ProfileDriverActivity.class).intent);

        TestEnv.waitFor(() -> profile.tv_name.length() > 0);
        assertEquals("Ali Yılmaz", profile.tv_name.getText().toString());
        assertEquals(Paper.book().read("user:name"), profile.tv_phone_number.getText().toString());
        assertEquals("34ABC123", TestEnv.text(profile.sri_profile_vehicle, R.id.tv_info));
        assertEquals("Aktif", TestEnv.text(profile.sri_driver_status, R.id.tv_info));
        assertEquals("0 TL", TestEnv.text(profile.sri_webnak_earning, R.id.tv_info));

        ListView menu = profile.lv;
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DocumentDriverActivity documents = DriverKit.open(DocumentDriverActivity.class,
                DriverKit.started(profile, DocumentDriverActivity.class));
        TestEnv.waitFor(() -> true);
        assertFalse(TransportDocumentsSendActivityTest.shown(documents.tdl_insure));

        DocumentSendActivity sent = DriverKit.shoot(documents, documents.tdl_insure, DriverKit.photo("insurance.jpg"));
        assertEquals(4, sent.getIntent().getIntExtra("EXT_DOCUMENT_TYPE_ID", -1));
        TestEnv.waitFor(() -> TransportDocumentsSendActivityTest.shown(documents.tdl_insure));
        assertFalse(TransportDocumentsSendActivityTest.shown(documents.tdl_driver_licence));
        ArrayList<DocumentStatus> stored = ok(api().documentStatus().blockingFirst());
        assertEquals(1, stored.size());
        assertEquals(4, stored.get(0).getDocumentTypeId());
    }
}
