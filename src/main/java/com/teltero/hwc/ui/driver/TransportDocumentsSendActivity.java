/*
 * Lets a driver photograph two transport documents, an invoice and a dispatch note, for the tender
 * number carried in the launching intent. setUi injects the Api, registers with the event bus,
 * makes this activity the listener of both TransportDocumentLayout widgets and fetches the upload
 * status. A reply with a non-null Invoice or Dispatch marks the matching layout as having a
 * picture. A photo click first passes through permissionsChecker, then starts CameraActivity for a
 * result, and a successful result fetches the status again. The event bus registration made in
 * setUi is undone in onDestroy.
 */
package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.DocumentTransportStatus;
import com.teltero.hwc.model.TransportDocumentType;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.RequestCodes;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.TransportDocumentLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TransportDocumentsSendActivity extends AppActivity implements TransportDocumentLayout.OnClickDocument {

    /**
     * Intent key under which start stores the tender number and from which handleIntent reads it
     * back.
     */
    private final static String EXTRA_TENDER_NUMBER = "EXTRA_TENDER_NUMBER";


    /**
     * Filled by the Injector call in setUi; callDocumentStatus dereferences it, so injection has
     * to happen before any status request.
     */
    @Inject
    Api api;

    @BindView(R.id.tdl_invoice)
    TransportDocumentLayout tdl_invoice;
    @BindView(R.id.tdl_dispatch)
    TransportDocumentLayout tdl_dispatch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Tender number taken from the launch intent and passed on to documentStatus, to
     * CameraActivity and to DocumentStatus.getUrl; it is null if the extra was absent.
     */
    private String mTenderNumber;
    /**
     * Set to true by the permission observer and never reset in this class, so a grant seen once
     * stays recorded for the life of the activity.
     */
    private boolean isStorageGranted, isCameraGranted;

    /**
     * The tender number put here is the only input the rest of the screen is keyed on.
     */
    public static void start(Context context, String tenderNumber) {
        Intent starter = new Intent(context, TransportDocumentsSendActivity.class);
        starter.putExtra(EXTRA_TENDER_NUMBER, tenderNumber);
        context.startActivity(starter);

    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_transport_document_screen);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transport_document_send;
    }

    @Override
    protected void handleIntent(Intent i) {
        mTenderNumber = i.getStringExtra(EXTRA_TENDER_NUMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same request code both camera launches use in onClickedTakePhoto. After a
        // successful capture the status is reloaded so the layouts can mark the new picture.
        if (requestCode == RequestCodes.ACTIVITY_CAMERA && resultCode == RESULT_OK) {
            callDocumentStatus();
        }
    }

    /**
     * Both layouts share this one listener, so the view id decides which example image is shown;
     * any other id falls through and does nothing.
     */
    @Override
    public void onClickedExample(View view) {
        switch (view.getId()) {
            case R.id.tdl_invoice:

                ImageExamplesActivity.start(this, R.drawable.example_invoice);
                break;
            case R.id.tdl_dispatch:

                ImageExamplesActivity.start(this, R.drawable.example_dispatch);
                break;
        }
    }

    /**
     * Shows the picture already stored for this tender; getUrl gets true for the dispatch layout
     * and false for the invoice layout.
     */
    @Override
    public void onClickedHasPicture(View view) {
        switch (view.getId()) {
            case R.id.tdl_dispatch:
                ImageExamplesActivity.start(this, new DocumentStatus().getUrl(mTenderNumber, true));

                break;
            case R.id.tdl_invoice:
                ImageExamplesActivity.start(this, new DocumentStatus().getUrl(mTenderNumber, false));

                break;
        }
    }

    /**
     * While a permission is missing this returns early, and permissionsChecker calls it again once
     * both are granted, so the switch below only runs with camera and storage access held.
     */
    @Override
    public void onClickedTakePhoto(View view) {

        if (!permissionsChecker(view))
            return;

        switch (view.getId()) {
            case R.id.tdl_invoice:

                Intent callInvoiceIntent = new Intent(this, CameraActivity.class);
                callInvoiceIntent.putExtra("isVertical", true);
                // The document type is sent as its enum ordinal, so reordering
                // TransportDocumentType changes the id CameraActivity receives.
                callInvoiceIntent.putExtra("documentId", TransportDocumentType.INVOICE.ordinal());
                callInvoiceIntent.putExtra("tenderNumber", mTenderNumber);
                startActivityForResult(callInvoiceIntent, RequestCodes.ACTIVITY_CAMERA);

                // Records which document type the driver started to photograph; the dispatch case
                // sends the same event with its own label.
                sendEventAnly(getString(R.string.anly_foto_document), getString(R.string.anly_invoice_new));

                break;

            case R.id.tdl_dispatch:

                Intent callDispatchIntent = new Intent(this, CameraActivity.class);
                callDispatchIntent.putExtra("isVertical", true);
                callDispatchIntent.putExtra("documentId", TransportDocumentType.DISPATCH.ordinal());
                callDispatchIntent.putExtra("tenderNumber", mTenderNumber);
                startActivityForResult(callDispatchIntent, RequestCodes.ACTIVITY_CAMERA);

                sendEventAnly(getString(R.string.anly_foto_document), getString(R.string.anly_dispatch_new));


                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar, getString(R.string.label_upload_documents));
    }

    @Override
    protected void onDestroy() {
        // Balances the register call made in setUi.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        // isDriverRun is true only between onResume and onPause of this activity, that is while it
        // is in the foreground.
        WebnakApplication.getInstance().isDriverRun = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebnakApplication.getInstance().isDriverRun = true;
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Must come before callDocumentStatus at the end of this method, which needs api set.
        Injector.getInstance(this).inject(this);
        EventBusManager.getInstance().register(this);

        tdl_invoice.setOnClickDocumentListener(this);
        tdl_dispatch.setOnClickDocumentListener(this);

        // First status load; onActivityResult repeats it after each successful capture.
        callDocumentStatus();
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread, because
     * rpTransportDocumentStatus changes views. A failure is ignored and leaves both layouts as
     * they were.
     */
    private void callDocumentStatus() {
        api.documentStatus(mTenderNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<DocumentTransportStatus>>() {
                    @Override
                    public void onSuccess(WBaseResponse<DocumentTransportStatus> dataWBaseResponse) {
                        rpTransportDocumentStatus(dataWBaseResponse.getResult());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public Context getContext() {
                        return TransportDocumentsSendActivity.this;
                    }
                });
    }

    /**
     * Only ever switches the picture mark on; a null field leaves its layout untouched, so a later
     * reply cannot clear a mark set earlier.
     */
    private void rpTransportDocumentStatus(DocumentTransportStatus documentTransportStatus) {
        if (documentTransportStatus.Dispatch != null) {
            tdl_dispatch.setHasPicture();
        }
        if (documentTransportStatus.Invoice != null) {
            tdl_invoice.setHasPicture();
        }
    }

    // Requests missing permissions and retries the photo click once both are granted
    private boolean permissionsChecker(final View view) {

        // Returns true at once when both permissions are already held. Otherwise it starts an
        // asynchronous request and returns false so the caller stops, and the outcome arrives
        // later through the observer.
        RxPermissions rxPermissions = new RxPermissions(this);
        boolean isCheckAllPermisionsOK = true;

        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)
                || !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Permission>() {

                        @Override
                        public void onComplete() {
                            // requestEach emits one Permission per requested name before
                            // completing; the retry happens only if both flags are true, from this
                            // request or an earlier one.
                            if (isCameraGranted && isStorageGranted)
                                onClickedTakePhoto(view);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Permission permission) {

                            if (permission.granted) {

                                // Any granted name other than CAMERA is counted as storage, which
                                // holds because only these two permissions are requested.
                                if (permission.name.equals(Manifest.permission.CAMERA))
                                    isCameraGranted = true;
                                else
                                    isStorageGranted = true;
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }


                    });
            isCheckAllPermisionsOK = false;
        }
        return isCheckAllPermisionsOK;
    }


}
