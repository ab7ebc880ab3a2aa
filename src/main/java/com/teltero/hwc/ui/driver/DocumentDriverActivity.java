/*
 * Shows nine transport-document slots for a driver, lets the user photograph each one, view a
 * sample image, or open the file already uploaded. setUi numbers the slots 1 to 9 and files them
 * in mMapLayouts under those numbers. It then fetches the document-status list from the Api. Each
 * returned status is matched to a slot by its document type id, and that slot is marked as having
 * a picture. A photo click checks camera and storage permissions first, then opens CameraActivity.
 * A successful return from the camera fetches the status list again, so the slots reflect the new
 * upload.
 */
package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.RequestCodes;
import com.teltero.hwc.widgets.TransportDocumentLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class DocumentDriverActivity extends AppActivity implements TransportDocumentLayout.OnClickDocument {

    @BindView(R.id.tdl_driver_licence)
    TransportDocumentLayout tdl_driver_licence;
    @BindView(R.id.tdl_concession)
    TransportDocumentLayout tdl_concession;
    @BindView(R.id.tdl_vehicle_inspection_report)
    TransportDocumentLayout tdl_vehicle_inspection_report;
    @BindView(R.id.tdl_insure)
    TransportDocumentLayout tdl_insure;
    @BindView(R.id.tdl_src_document)
    TransportDocumentLayout tdl_src_document;
    @BindView(R.id.tdl_driver_photo)
    TransportDocumentLayout tdl_driver_photo;
    @BindView(R.id.tdl_vehicle_card)
    TransportDocumentLayout tdl_vehicle_card;
    @BindView(R.id.tdl_vehicle_photo)
    TransportDocumentLayout tdl_vehicle_photo;
    @BindView(R.id.tdl_sachet_number)
    TransportDocumentLayout tdl_sachet_number;
    @BindView(R.id.tv_info_message)
    TextView tv_info_message;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    Api api;

    /**
     * Slot lookup keyed by each layout's index, filled once in setUi and read by initDocuments to
     * find the slot for a server document type id.
     */
    private SparseArray<TransportDocumentLayout> mMapLayouts;
    /**
     * Permission flags written by the request callback in permissionsChecker and read in its
     * onComplete. They persist for the activity's lifetime, so a grant from an earlier click still
     * counts later.
     */
    private boolean isCameraGranted;
    private boolean isStorageGranted;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_document_driver;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void setUi(Bundle bundle) {

        // Injection must run before callDocumentStatus below, since that call uses api.
        Injector.getInstance(this).inject(this);

        mMapLayouts = new SparseArray<>();

        // These indices double as the document type ids matched in initDocuments, and as the
        // fallback id sent to the camera. Renumbering a slot breaks both the matching and the
        // analytics labels chosen in sendAnalyticPhoto.
        tdl_driver_licence.setIndex(1);
        tdl_concession.setIndex(2);
        tdl_vehicle_inspection_report.setIndex(3);
        tdl_insure.setIndex(4);
        tdl_src_document.setIndex(5);
        tdl_driver_photo.setIndex(6);
        tdl_vehicle_card.setIndex(7);
        tdl_vehicle_photo.setIndex(8);
        tdl_sachet_number.setIndex(9);

        tdl_driver_licence.setOnClickDocumentListener(this);
        tdl_concession.setOnClickDocumentListener(this);
        tdl_vehicle_inspection_report.setOnClickDocumentListener(this);
        tdl_insure.setOnClickDocumentListener(this);
        tdl_src_document.setOnClickDocumentListener(this);
        tdl_driver_photo.setOnClickDocumentListener(this);
        tdl_vehicle_card.setOnClickDocumentListener(this);
        tdl_vehicle_photo.setOnClickDocumentListener(this);
        tdl_sachet_number.setOnClickDocumentListener(this);

        // Keys come from getIndex, so they always agree with the numbers set just above.
        mMapLayouts.put(tdl_driver_licence.getIndex(), tdl_driver_licence);
        mMapLayouts.put(tdl_concession.getIndex(), tdl_concession);
        mMapLayouts.put(tdl_vehicle_inspection_report.getIndex(), tdl_vehicle_inspection_report);
        mMapLayouts.put(tdl_insure.getIndex(), tdl_insure);
        mMapLayouts.put(tdl_src_document.getIndex(), tdl_src_document);
        mMapLayouts.put(tdl_driver_photo.getIndex(), tdl_driver_photo);
        mMapLayouts.put(tdl_vehicle_card.getIndex(), tdl_vehicle_card);
        mMapLayouts.put(tdl_vehicle_photo.getIndex(), tdl_vehicle_photo);
        mMapLayouts.put(tdl_sachet_number.getIndex(), tdl_sachet_number);

        // Initial fetch; slots stay in their default state until the response arrives.
        callDocumentStatus();

    }

    @Override
    public void onClickedTakePhoto(View view) {

        // When permissions are missing, this returns false and the photo flow restarts from the
        // permission callback instead.
        if (permissionsChecker(view)) {
            TransportDocumentLayout layout = ((TransportDocumentLayout) view);
            DocumentStatus documentStatusResponse = layout.getDocumentStatusResponse();
            sendAnalyticPhoto(layout.getIndex());

            // Uses the server's type id once a status exists, otherwise the slot index. For
            // example, the vehicle photo slot with no status yet sends 8.
            int documentId;
            if (documentStatusResponse == null) {
                documentId = layout.getIndex();
            } else {
                documentId = layout.getDocumentStatusResponse().getDocumentTypeId();
            }
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("isVertical", false);
            intent.putExtra("DOCUMENT_TYPE_ID", documentId);
            // The request code for the document photo, checked in onActivityResult
            startActivityForResult(intent, RequestCodes.ACTIVITY_CAMERA);
        }
    }

    /**
     * Picks the analytics label from the slot index. Any index outside 1 to 9 sends no event.
     */
    private void sendAnalyticPhoto(int index) {
        switch (index) {
            case 1:
                sendEventAnly(getString(R.string.anly_foto_document),
                        getString(R.string.anly_driver_licence));
                break;
            case 2:
                sendEventAnly(getString(R.string.anly_foto_document),
                        getString(R.string.anly_vehicle_licence));
                break;
            case 3:
                sendEventAnly(getString(R.string.anly_foto_document),
                        getString(R.string.anly_inspection_letter));
                break;
            case 4:
                sendEventAnly(getString(R.string.anly_foto_document),
                        getString(R.string.anly_insurance));
                break;
            case 5:
                sendEventAnly(getString(R.string.anly_foto_document),
                        getString(R.string.anly_src_card));
                break;
            case 6:
                sendEventAnly(getString(R.string.anly_foto_document),
                        getString(R.string.anly_driver_photo));
                break;
            case 7:
                sendEventAnly(getString(R.string.anly_foto_document),
                        getString(R.string.anly_vehicle_k_card));
                break;
            case 8:
                sendEventAnly(getString(R.string.anly_foto_document),
                        getString(R.string.anly_vehicle_photo));
                break;
            case 9:
                sendEventAnly(getString(R.string.anly_foto_document),
                        getString(R.string.anly_sachet_photo));
                break;

        }
    }

    @Override
    public void onClickedExample(View view) {

        // Chooses the sample image by view id rather than by slot index, so it does not depend on
        // the numbering in setUi.
        switch (view.getId()) {
            case R.id.tdl_driver_licence:
                ImageExamplesActivity.start(this, R.drawable.document_example_licence);
                break;
            case R.id.tdl_concession:
                ImageExamplesActivity.start(this, R.drawable.document_example_concession);
                break;
            case R.id.tdl_vehicle_inspection_report:
                ImageExamplesActivity.start(this,R.drawable.example_vehicle_inspection_report);
                break;
            case R.id.tdl_insure:
                ImageExamplesActivity.start(this,R.drawable.document_example_insurance);
                break;
            case R.id.tdl_src_document:
                ImageExamplesActivity.start(this,R.drawable.document_example_src_file);
                break;
            case R.id.tdl_driver_photo:
                ImageExamplesActivity.start(this,R.drawable.example_driver_photo);
                break;
            case R.id.tdl_vehicle_card:
                ImageExamplesActivity.start(this,R.drawable.example_vehicle_card);
                break;
            case R.id.tdl_vehicle_photo:
                ImageExamplesActivity.start(this,R.drawable.example_vehicle_photo);
                break;
            case R.id.tdl_sachet_number:
                ImageExamplesActivity.start(this,R.drawable.example_sachet_photo);
                break;

        }
    }

    @Override
    public void onClickedHasPicture(View view) {

        // Reads the file id from the status stored on the slot, which initDocuments sets together
        // with the has-picture mark.
        Long fileId = ((TransportDocumentLayout) view).getDocumentStatusResponse().getFileId();
        // A fresh DocumentStatus is created only to build the URL for this file id.
        ImageExamplesActivity.start(this, new DocumentStatus().getUrl(fileId));
    }

    /**
     * Returns true only when both permissions are already held. Otherwise it starts an
     * asynchronous request and returns false at once.
     */
    private boolean permissionsChecker(View view) {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.CAMERA) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            // requestEach emits one Permission per requested name, then completes.
            rxPermissions
                    .requestEach(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Permission permission) {
                            // A denied permission leaves its flag as it was. Any granted name
                            // other than CAMERA can only be the storage permission, since just two
                            // are requested.
                            if (permission.granted) {
                                if (permission.name.equals(Manifest.permission.CAMERA)) {
                                    isCameraGranted = true;
                                } else {
                                    isStorageGranted = true;
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // The retry calls onClickedTakePhoto again, which re-runs the check.
                            // If both permissions are now held, that check passes and the camera
                            // opens. If either was denied, nothing happens.
                            if (isCameraGranted && isStorageGranted) {
                                onClickedTakePhoto(view);
                            }
                        }
                    });
        }
        return false;
    }

    private void callDocumentStatus() {

        // The request runs on an io thread and results are delivered on the main thread, so
        // initDocuments may touch views.
        api.documentStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<ArrayList<DocumentStatus>>>() {

                    @Override
                    public Context getContext() {
                        return DocumentDriverActivity.this;
                    }

                    // Failures are ignored, so every slot keeps whatever state it already had.
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<DocumentStatus>> response) {
                        initDocuments(response.getResult());
                    }
                });
    }

    /**
     * A status whose type id has no slot is skipped, and an empty list changes nothing. Slots
     * missing from the list are not reset. If two statuses share a type id, the later one's status
     * overwrites the earlier.
     */
    private void initDocuments(ArrayList<DocumentStatus> result) {
        for (DocumentStatus documentStatus : result) {
            TransportDocumentLayout layout = mMapLayouts.get(documentStatus.getDocumentTypeId());
            if (layout != null) {
                layout.setHasPicture();
                layout.setDocumentStatusResponse(documentStatus);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful camera return refreshes the list; a cancelled capture leaves the slots
        // unchanged.
        if (requestCode == RequestCodes.ACTIVITY_CAMERA && resultCode == RESULT_OK) {
            callDocumentStatus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar becomes the action bar, titled with the upload-documents label.
        setSupportActionBar(toolbar, getString(R.string.label_upload_documents));
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_upload_document);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The application flag is true only while this screen is in the foreground. onPause clears
        // it before calling super.
        WebnakApplication.getInstance().isDriverRun = true;
    }

    @Override
    protected void onPause() {
        WebnakApplication.getInstance().isDriverRun = false;
        super.onPause();
    }
}
