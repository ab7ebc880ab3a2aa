package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.teltero.hwc.R;
import com.teltero.hwc.TestEnv;
import com.teltero.hwc.model.DocumentTransportStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.teltero.hwc.ui.driver.DriverKit.api;
import static com.teltero.hwc.ui.driver.DriverKit.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sending a transport's invoice and dispatch photos (TransportDocumentsSendActivity → CameraActivity → its gallery →
 * DocumentSendActivity): both sent complete the transport. Without the camera permission it is asked for first; a
 * gallery answer that is no image file says so.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportDocumentsSendActivityTest {

    @After
    public void close() {
        DriverKit.close();
    }

    @Test
    public void theInvoiceAndTheDispatchPhotosAreSentAndCompleteTheTransport() throws Exception {
        String tender = DriverKit.postTender("Mersin", "Gaziantep");
        DriverKit.newDriver();
        DriverKit.win(tender);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TransportDocumentsSendActivity documents = open(tender);
        assertEquals(documents.getString(R.string.document_example),
                TestEnv.text(documents.tdl_invoice, R.id.tv_example));
        DriverKit.tap(documents.tdl_invoice.findViewById(R.id.tv_example));
        assertEquals(R.drawable.example_invoice, DriverKit.started(documents, ImageExamplesActivity.class)
                .getIntExtra("EXTRA_DRAW_RES", 0));

        DocumentSendActivity sent = DriverKit.shoot(documents, documents.tdl_invoice, DriverKit.photo("invoice.jpg"));
        assertEquals(DriverKit.photo("invoice.jpg").getAbsolutePath(),
                sent.getIntent().getStringExtra("EXT_IMAGE_PATH"));
        TestEnv.waitFor(() -> shown(documents.tdl_invoice));
        assertFalse(shown(documents.tdl_dispatch));
        DocumentTransportStatus status = ok(api().documentStatus(tender).blockingFirst());
        assertNotNull(status.Invoice);
        assertNull(status.Dispatch);
        DriverKit.tap(documents.tdl_invoice.findViewById(R.id.tv_example));
        assertTrue(DriverKit.started(documents, ImageExamplesActivity.class).getStringExtra("EXTRA_BASE64_URL")
                .endsWith("transportdocument?&tendernumber=" + tender + "&documenttype=2"));

        DriverKit.shoot(documents, documents.tdl_dispatch, DriverKit.photo("dispatch.jpg"));
        TestEnv.waitFor(() -> shown(documents.tdl_dispatch));
        assertNotNull(ok(api().documentStatus(tender).blockingFirst()).Dispatch);
        assertFalse(ok(api().transportations(1).blockingFirst()).get(0).isActive());
    }

    @Test
    public void withoutTheCameraPermissionItIsAskedForAndABadGalleryAnswerSaysSo() throws Exception {
        String tender = DriverKit.postTender("Mersin", "Gaziantep");
        DriverKit.newDriver();
        DriverKit.win(tender);
        TransportDocumentsSendActivity documents = open(tender);

        DriverKit.tap(documents.tdl_invoice.findViewById(R.id.ibtn_take_picture));
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(documents).getLastRequestedPermission().requestedPermissions[0]);
        Intent next;
        while ((next = shadowOf(documents).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }

        // a gallery answer that no image row stands behind
        CameraActivity camera = DriverKit.open(CameraActivity.class, new Intent()
                .putExtra("isVertical", true).putExtra("documentId", 1).putExtra("tenderNumber", tender));
        DriverKit.tap(camera, R.id.camera_gallery);
        ShadowActivity.IntentForResult gallery = DriverKit.startedForResult(camera, null);
        shadowOf(camera).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(DriverKit.photo("elsewhere.jpg"))));
        assertEquals("Fotoğraf seçiminde hata oluştu.", TestEnv.toast());
        while ((next = shadowOf(camera).getNextStartedActivity()) != null) {
            assertNotEquals(DocumentSendActivity.class.getName(),
                    next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        assertNull(ok(api().documentStatus(tender).blockingFirst()).Invoice);
    }

    private static TransportDocumentsSendActivity open(String tender) throws Exception {
        TransportDocumentsSendActivity documents = DriverKit.open(TransportDocumentsSendActivity.class,
                DriverKit.startedBy(host -> TransportDocumentsSendActivity.start(host, tender)));
        TestEnv.waitFor(() -> true);
        return documents;
    }

    /**
     * A slot marked as holding a picture offers to show it.
     */
    static boolean shown(android.view.View slot) {
        return slot.getContext().getString(R.string.show)
                .equals(TestEnv.text(slot, R.id.tv_example));
    }
}
