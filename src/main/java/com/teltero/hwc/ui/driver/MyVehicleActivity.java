/*
 * Lets the driver set a licence plate, vehicle type and trailer type and saves them through Api.
 * setUi fills both spinners from the cached Parameters dictionaries, each with a placeholder at
 * position 0, then asks the server for the current vehicle and fills the form from the reply. Save
 * does nothing until that reply arrives; it then validates the form, sends updateVehicle and, on
 * success, updates the cached user and shows a dialog that either finishes with RESULT_OK or
 * places a phone call. Opened as a first login, the screen cannot be left by back or toolbar until
 * a save succeeds.
 */
package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.SpinnerAdapterCustom;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.GetVehicleResponse;
import com.teltero.hwc.model.KeyValue;
import com.teltero.hwc.model.KeyValueList;
import com.teltero.hwc.model.KeyValuePosition;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.UpdateVehicleRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.InputEditTextLayout;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.paperdb.Paper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyVehicleActivity extends AppActivity implements View.OnTouchListener {

    private static final String EXTRA_FIRST_LOGIN = "EXTRA_FIRST_LOGIN";
    /**
     * Set true in setUi and onResume and false only in onDestroy, so it tells whether an instance
     * exists rather than whether it is in the foreground.
     */
    public static boolean IS_RUNNING = false;

    /**
     * Labels inserted at position 0 of each spinner list, so position 0 means nothing has been
     * chosen yet.
     */
    private static final String TYPE_CHOICE = "Araç Tipi";
    private static final String TRAILER_CHOICE = "Kasa Tipi";

    public static void startActivity(Context context, boolean isFirstLogin) {
        Intent starter = new Intent(context, MyVehicleActivity.class);
        starter.putExtra(EXTRA_FIRST_LOGIN, isFirstLogin);
        context.startActivity(starter);
    }

    public static void startActivityForResult(Activity context, boolean isFirstLogin, int code) {
        Intent starter = new Intent(context, MyVehicleActivity.class);
        starter.putExtra(EXTRA_FIRST_LOGIN, isFirstLogin);
        context.startActivityForResult(starter, code);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.spn_vehicle_type)
    Spinner spn_vehicle_type;

    @BindView(R.id.spn_trailer_type)
    Spinner spn_trailer_type;

    @BindView(R.id.ietl_license_plate_number)
    InputEditTextLayout ietl_license_plate_number;

    @Inject
    Api api;

    private boolean mIsFirstLogin;
    /**
     * True only for a first login and cleared after a successful save; together with mIsFirstLogin
     * it gates back and toolbar navigation.
     */
    private boolean mIsBlocked;

    /**
     * Each list shares its positions with its spinner, so a selected position indexes straight
     * into the list.
     */
    private KeyValueList mTrailerList;
    private KeyValueList mVehicleList;

    /**
     * Null until vehicleInfo succeeds; onClickSave returns early while it is null.
     */
    private GetVehicleResponse mVehicleInfoResp;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_vehicle;
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_my_vehicle_screen);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra reads as false, which leaves the screen unblocked.
        mIsFirstLogin = intent.getBooleanExtra(EXTRA_FIRST_LOGIN, false);
        if (mIsFirstLogin) {
            mIsBlocked = true;
        }
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        IS_RUNNING = true;
        // This registration is undone in onDestroy, and api must be injected before
        // srGetVehicleInfo uses it.
        EventBusManager.getInstance().register(this);
        Injector.getInstance(this).inject(this);
        setSupportActionBar(toolbar, getString(R.string.my_vehicle));

        // The spinners are built before the request, so the lists exist when the reply selects
        // positions.
        buildSpinners();

        // setFilters replaces the field's filters: typed letters become upper case and input stops
        // at eight characters.
        ietl_license_plate_number.getEditTextValidator().setFilters(new
                InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});

        srGetVehicleInfo();
        // Touching either spinner hides the keyboard first; see onTouch.
        spn_trailer_type.setOnTouchListener(this);
        spn_vehicle_type.setOnTouchListener(this);
    }

    @Override
    public void onBackPressed() {
        if (mIsFirstLogin && mIsBlocked) {
            To.toastLong(this, getString(R.string.fill_vehicle_form_first));
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_save)
    void onClickSave() {
        if (mVehicleInfoResp == null) {
            return;
        }
        String licenseCode = ietl_license_plate_number.getText();
        int trailerSelectedItemPosition = spn_trailer_type.getSelectedItemPosition();
        int vehicleSelectedItemPosition = spn_vehicle_type.getSelectedItemPosition();

        String trackedLocation = null;
        // The checks run in the order plate, vehicle, trailer, and only the first failure is
        // toasted and sent to analytics as the label.
        if (isEmpty(licenseCode)) {
            String message = "Lütfen plaka bilgisini doldurunuz.";
            To.toastLong(this, message);
            trackedLocation = message;
        } else if (vehicleSelectedItemPosition == 0 || vehicleSelectedItemPosition == -1) {
            String message = "Lütfen araç tipi seçiniz.";
            To.toastLong(this, message);
            trackedLocation = message;
        } else if (trailerSelectedItemPosition == 0 || trailerSelectedItemPosition == -1) {
            String message = "Lütfen kasa tipi seçiniz.";
            To.toastLong(this, message);
            trackedLocation = message;
        }

        if (!isEmpty(trackedLocation)) {
            sendEventAnly(getString(R.string.anly_my_vehicle_form),
                    getString(R.string.anly_error), trackedLocation);
            return;
        }

        UpdateVehicleRequest req = new UpdateVehicleRequest();
        req.licenseCode = licenseCode;
        // For example, with vehicle dictionary [A, B] the list is [placeholder, A, B], and picking
        // B sends the key at index 2.
        req.trailerType = mTrailerList.get(trailerSelectedItemPosition).getKey();
        req.vehicleType = mVehicleList.get(vehicleSelectedItemPosition).getKey();

        // The request runs on the io scheduler and its callbacks arrive on the main thread, so
        // they may touch views.
        api.updateVehicle(req)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public Context getContext() {
                        return MyVehicleActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only reports the exception message to analytics; the form
                        // stays as it was.
                        sendEventAnly(getString(R.string.anly_my_vehicle_form),
                                getString(R.string.anly_error), e.getMessage());
                    }

                    @Override
                    public void onSuccess(WBaseResponse resp) {
                        // sendSuccessAnly writes the plate into the cached user before this block
                        // reads the user again and marks the vehicle form complete.
                        sendSuccessAnly();
                        // Clearing the block here lets back and toolbar leave a first-login
                        // screen.
                        mIsBlocked = false;
                        User u = Paper.book().read("user:key");
                        u.setIsVehicleFormCompleted(true);
                        PaperBook.getInstance().write("user:key", u);
                        WebnakTools.closeKeyboard(MyVehicleActivity.this);
                        // The dialog's buttons decide how the screen ends.
                        showMultiplePlatteDialog(resp);
                    }
                });


    }

    /**
     * Stores the saved plate on the cached user and reports it as the label of a save event.
     */
    private void sendSuccessAnly() {
        String licenseCode = ietl_license_plate_number.getText();
        User u = getUserFromCache();
        u.setLicensePlate(licenseCode);
        PaperBook.getInstance().write("user:key", u);
        String trackedLocation = licenseCode;
        sendEventAnly(getString(R.string.anly_my_vehicle_form),
                getString(R.string.anly_save), trackedLocation);
    }

    private void buildSpinners() {
        mTrailerList = new KeyValueList();
        mVehicleList = new KeyValueList();
        ArrayList<KeyValue> tl = new ArrayList<>();
        ArrayList<KeyValue> vl = new ArrayList<>();
        // Parameters defaults to an empty instance when nothing is cached, so a missing dictionary
        // leaves that spinner empty instead of throwing.
        Parameters parameters = Paper.book().read("parameters:key", new Parameters());
        if (parameters.VehicleDictionary != null) {
            vl = parameters.VehicleDictionary;
            // The placeholder goes into the dictionary list read from the cache itself, before
            // that list is added to the KeyValueList.
            vl.add(0, new KeyValue((TYPE_CHOICE)));
        }
        if (parameters.TrailerDictionary != null) {
            tl = parameters.TrailerDictionary;
            tl.add(0, new KeyValue((TRAILER_CHOICE)));
        }

        mTrailerList.addAll(tl);
        mVehicleList.addAll(vl);
        SpinnerAdapterCustom vehicleList = new SpinnerAdapterCustom(this, mVehicleList);
        spn_vehicle_type.setAdapter(vehicleList);


        SpinnerAdapterCustom trailerList = new SpinnerAdapterCustom(this, mTrailerList);
        spn_trailer_type.setAdapter(trailerList);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While blocked, the item is consumed with a toast; otherwise any item goes through
        // onBackPressed.
        if (mIsFirstLogin && mIsBlocked) {
            To.toastLong(this, getString(R.string.fill_vehicle_form_first));
            return true;
        } else {
            onBackPressed();
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        IS_RUNNING = false;
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Failures are ignored, so mVehicleInfoResp stays null and Save keeps doing nothing.
     */
    private void srGetVehicleInfo() {
        api.vehicleInfo()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<GetVehicleResponse>>() {
                    @Override
                    public Context getContext() {
                        return MyVehicleActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(WBaseResponse<GetVehicleResponse> resp) {
                        onGetVehicleResponse(resp.getResult());
                    }
                });
    }

    /**
     * Keeps the reply so Save can work, appends its plate to the field and, outside a first login,
     * preselects the spinner entries whose value matches the reply. findByValue searches the lists
     * that include the placeholder, so its position is the spinner position; no match leaves the
     * selection as it is. Any exception here is only printed.
     */
    public void onGetVehicleResponse(GetVehicleResponse r) {
        mVehicleInfoResp = r;
        try {
            if (!isEmpty(mVehicleInfoResp.LicenseCode)) {
                // append adds to whatever text the field already holds.
                ietl_license_plate_number.append(mVehicleInfoResp.LicenseCode);
            }

            if (!mIsFirstLogin) {
                KeyValuePosition trailerKey = mTrailerList.findByValue(mVehicleInfoResp.TrailerType);
                if (trailerKey != null) {
                    spn_trailer_type.setSelection(trailerKey.position);
                }

                KeyValuePosition vehicleKey = mVehicleList.findByValue(mVehicleInfoResp.VehicleType);
                if (vehicleKey != null) {
                    spn_vehicle_type.setSelection(vehicleKey.position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that can be left only through a button. Both buttons toast a success message
     * only when the reply carries no game result.
     */
    private void showMultiplePlatteDialog(final WBaseResponse resp) {
        showInfoNotCancelable(R.string.multiple_platte_dialog_title,
                R.string.mulpile_platte_dialog_message, R.string.close, R.string.call)
                .setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
                    @Override
                    public void onClickedPositive(DialogInterface dialog, AlertDialog context) {
                        if (resp.getGameResult() == null) {
                            To.toastLong(MyVehicleActivity.this,
                                    getString(R.string.update_vehicle_success));
                        }
                        // Close ends the screen with RESULT_OK for a caller that used
                        // startActivityForResult.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onClickedNegative(DialogInterface dialog, AlertDialog context) {
                        if (resp.getGameResult() == null) {
                            To.toastLong(MyVehicleActivity.this,
                                    getString(R.string.update_vehicle_success));
                        }
                        // Call dials the number from resources at once when CALL_PHONE is already
                        // granted, leaving this screen open. Otherwise it asks for the permission
                        // and, only on grant, finishes with RESULT_OK and dials; a denial changes
                        // nothing.
                        final Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + getString(R.string.webnak_phone)));
                        RxPermissions rxPermissions = new RxPermissions(MyVehicleActivity.this);
                        if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
                            startActivity(intent);
                        } else {
                            rxPermissions.request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean granted) {
                                            if (granted) {
                                                setResult(RESULT_OK);
                                                finish();
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        IS_RUNNING = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the spinner still handle the touch and open as usual.
        WebnakTools.closeKeyboard(this);
        return false;
    }
}
