/*
 * Lets a driver preview one captured image and upload it, either as a transport document tied to a
 * tender or as a driver document identified by a numeric type id. Each static starter packs the
 * image path and an EXT_DRIVER_DOCUMENT flag into the intent. handleIntent turns those extras into
 * either mDocumentTransportDocument or mDriverDocument, and setUi shows the image from mImagePath.
 * The send button picks the upload path from mIsDriverDocument and posts the file as a multipart
 * JPEG through the injected Api. On success it returns RESULT_OK to the caller and finishes.
 */
package com.teltero.hwc.ui.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.TransportDocument;
import com.teltero.hwc.model.TransportDocumentType;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.managers.EventBusManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DocumentSendActivity extends AppActivity {

    private static final String EXT_IMAGE_PATH = "EXT_IMAGE_PATH";

    /**
     * This key and EXT_TENDER_NUMBER end in a space; every put and get goes through these
     * constants, so the extras are still found.
     */
    private static final String EXT_DRIVER_DOCUMENT = "EXT_DRIVER_DOCUMENT ";
    private static final String EXT_DOCUMENT_TYPE_ID = "EXT_DOCUMENT_TYPE_ID";

    private static final String EXT_DOCUMENT_TYPE = "EXT_DOCUMENT_TYPE";
    private static final String EXT_TENDER_NUMBER = "EXT_TENDER_NUMBER ";
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @Inject
    Api api;
    /**
     * Set only on the transport path, where it is sent as the upload's tender number and as the
     * analytics label; it stays null for driver documents.
     */
    private String mTenderNumber;
    private boolean mIsDriverDocument;

    private String mImagePath;
    /**
     * Built only on the driver path; callDriverDocumentUpload reads the file path and type id from
     * it.
     */
    private DocumentStatus mDriverDocument;
    /**
     * Copy of the type id from the intent, or -1 if absent; analyticsSendEvent reads it after a
     * successful driver upload.
     */
    private int documentTypeId;

    /**
     * @param type  Documentın Turu
     * @param path  Resım pathi
     * @param tdnoa Gonderı yapılacak oıd
     */
    public static void startActivityForResult(Activity caller, TransportDocumentType type, String path, String tdnoa, int code) {
        Intent intent = new Intent(caller, DocumentSendActivity.class);
        intent.putExtra(EXT_IMAGE_PATH, path);
        // The type travels as its ordinal, which handleIntent indexes back into
        // TransportDocumentType.values(), so both ends depend on the enum's declaration order.
        intent.putExtra(EXT_DOCUMENT_TYPE, type.ordinal());
        intent.putExtra(EXT_TENDER_NUMBER, tdnoa);
        // False selects the transport path in handleIntent and onClickedSend.
        intent.putExtra(EXT_DRIVER_DOCUMENT, false);
        caller.startActivityForResult(intent, code);

    }

    /**
     * @param path Resım pathi
     */

    public static void startActivityForResult(Activity caller, int documentTypeId, String path, int code) {
        Intent intent = new Intent(caller, DocumentSendActivity.class);
        intent.putExtra(EXT_IMAGE_PATH, path);
        intent.putExtra(EXT_DOCUMENT_TYPE_ID, documentTypeId);
        // True selects the driver path; no tender number is passed here.
        intent.putExtra(EXT_DRIVER_DOCUMENT, true);
        caller.startActivityForResult(intent, code);
    }

    /**
     * Built only on the transport path and null otherwise, which callDocumentUpload checks before
     * sending.
     */
    private TransportDocument mDocumentTransportDocument;

    @Override
    protected String getAnalyticHitName() {
        return "BelgeGonderimi";
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_document_send;
    }


    @Override
    protected void handleIntent(Intent intent) {
        // A missing flag defaults to false, so an intent without it is treated as a transport
        // document.
        mIsDriverDocument = intent.getBooleanExtra(EXT_DRIVER_DOCUMENT, false);
        String path = intent.getStringExtra(EXT_IMAGE_PATH);
        if (mIsDriverDocument) {
            // Defaults to -1 when the extra is absent; that value is passed to uploadDocument as
            // it is and matches no case in analyticsSendEvent.
            documentTypeId = intent.getIntExtra(EXT_DOCUMENT_TYPE_ID, -1);
            DocumentStatus driverDocument = new DocumentStatus();
            driverDocument.setDocumentTypeId(documentTypeId);
            driverDocument.setFilePath(path);
            mDriverDocument = driverDocument;
            mImagePath = path;
        } else {
            mTenderNumber = intent.getStringExtra(EXT_TENDER_NUMBER);
            Integer typeinte = intent.getIntExtra(EXT_DOCUMENT_TYPE, 0);
            mImagePath = path;
            // Ordinal 0 is used when the extra is absent; an index outside values() throws
            // ArrayIndexOutOfBoundsException here.
            TransportDocumentType type = TransportDocumentType.values()[typeinte];
            mDocumentTransportDocument = new TransportDocument(type, mImagePath);
        }
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBusManager.getInstance().register(this);
        // Fills api, which both upload methods call, so this must run before any send click.
        Injector.getInstance(this).inject(this);


        // decodeFile returns null when the file cannot be decoded, and the image view is then left
        // empty.
        Bitmap bmp = BitmapFactory.decodeFile(mImagePath);
        iv_image.setImageBitmap(bmp);
    }


    @OnClick(R.id.btn_send)
    void onClickedSend() {
        if (mIsDriverDocument) {
            callDriverDocumentUpload();
        } else {
            callDocumentUpload();
        }

    }

    @OnClick(R.id.btn_cancel)
    void onClickedCancel() {
        // No result is set on this path, so the caller receives RESULT_CANCELED unless one was set
        // earlier.
        onBackPressed();
    }


    private void callDocumentUpload() {
        TransportDocument mDocumentDispatch = null;
        TransportDocument mDocumentInvoice = null;
        // Null whenever the activity was started for a driver document; the user gets a warning
        // toast and nothing is sent.
        if (mDocumentTransportDocument == null) {
            To.toastLong(this, getString(R.string.wrn_no_transport_document));
            return;
        }

        // Sets one of the two locals by type and logs an analytics event carrying the tender
        // number.
        switch (mDocumentTransportDocument.type) {
            case DISPATCH:
                mDocumentDispatch = mDocumentTransportDocument;
                WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_send_document), getString(R.string.anly_dispatch_new),mTenderNumber);
                break;
            case INVOICE:
                mDocumentInvoice = mDocumentTransportDocument;
                WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_send_document), getString(R.string.anly_invoice_new),mTenderNumber);
                break;
        }

        // The invoice reference is used when set and the dispatch reference otherwise; both come
        // from mDocumentTransportDocument, so the file is always its filePath.
        File file = new File(mDocumentInvoice != null ? mDocumentInvoice.filePath : mDocumentDispatch.filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The form field name tells the server the document kind: a DISPATCH type uploads as
        // "dispatch" and an INVOICE as "invoice".
        String name = mDocumentInvoice != null ? "invoice" : "dispatch";
        MultipartBody.Part body = MultipartBody.Part.createFormData(name, file.getName(), requestFile);

        // The request runs on an io thread and callbacks arrive on the main thread, so setResult
        // and finish run on the UI thread.
        api.uploadTransportDocument(mTenderNumber, body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public Context getContext() {
                        return DocumentSendActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(WBaseResponse wBaseResponse) {
                        // Reports success to the caller's onActivityResult before the screen
                        // closes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    private void callDriverDocumentUpload() {
        String imagePath = mDriverDocument.getFilePath();
        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Driver uploads use the fixed field name "file", and the document type id goes to
        // uploadDocument as a separate argument.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        api.uploadDocument(mDriverDocument.getDocumentTypeId(), body).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public Context getContext() {
                        return DocumentSendActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(WBaseResponse response) {
                        // The analytics event is sent only after the server accepts the file.
                        analyticsSendEvent(documentTypeId);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Maps type ids 1 to 9 to an analytics label under the send-document category; any other id,
     * including the -1 default, sends nothing. For example, id 4 logs anly_insurance.
     */
    private void analyticsSendEvent(int type) {
        switch (type) {
            case 1:
                sendEventAnly(getString(R.string.anly_send_document),getString(R.string.anly_driver_licence));
                break;
            case 2:
                sendEventAnly(getString(R.string.anly_send_document),getString(R.string.anly_vehicle_licence));
                break;
            case 3:
                sendEventAnly(getString(R.string.anly_send_document),getString(R.string.anly_inspection_letter));
                break;
            case 4:
                sendEventAnly(getString(R.string.anly_send_document),getString(R.string.anly_insurance));
                break;
            case 5:
                sendEventAnly(getString(R.string.anly_send_document),getString(R.string.anly_src_card));
                break;
            case 6:
                sendEventAnly(getString(R.string.anly_send_document),getString(R.string.anly_driver_photo));
                break;
            case 7:
                sendEventAnly(getString(R.string.anly_send_document),getString(R.string.anly_vehicle_k_card));
                break;
            case 8:
                sendEventAnly(getString(R.string.anly_send_document),getString(R.string.anly_vehicle_photo));
                break;
            case 9:
                sendEventAnly(getString(R.string.anly_send_document),getString(R.string.anly_sachet_photo));
                break;
        }
    }

    @Override
    protected void onPause() {
        // isDriverRun is true only while this screen is resumed; it is cleared here before the
        // base class pauses.
        WebnakApplication.getInstance().isDriverRun = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebnakApplication.getInstance().isDriverRun = true;
    }

    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
