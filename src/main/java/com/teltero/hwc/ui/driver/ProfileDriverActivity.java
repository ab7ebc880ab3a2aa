/*
 * Shows the signed-in driver's profile and handles logout from it. setUi injects the Api and User,
 * builds a two-entry menu over the list view and requests the profile details, which fill the
 * name, phone and three info rows. The logout text opens a confirmation dialog. Confirming calls
 * the logout endpoint, and on success clears the local session through PaperBook and opens
 * LandingActivity; on failure it shows an error dialog. onResume and onPause set the
 * application-wide isDriverRun flag while this screen is in the foreground. Injection in setUi
 * must come before callProfile, since every request goes through the injected api.
 */
package com.teltero.hwc.ui.driver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.SimpleMenu;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserDetail;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.ui.ChangePasswordActivity;
import com.teltero.hwc.ui.landing.LandingActivity;
import com.teltero.hwc.widgets.SingleRowInfoLayout;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Implements the SimpleMenu listener so the menu built in setUi reports taps back to
 * onSelectedMenuItem.
 */
public class ProfileDriverActivity extends AppActivity implements SimpleMenu.OnMenuItemSelectListener {

    /**
     * The view fields are assigned by ProfileDriverActivity_ViewBinding from the layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.sri_driver_status)
    SingleRowInfoLayout sri_driver_status;

    @BindView(R.id.sri_profile_vehicle)
    SingleRowInfoLayout sri_profile_vehicle;

    @BindView(R.id.sri_webnak_earning)
    SingleRowInfoLayout sri_webnak_earning;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    @BindView(R.id.lv)
    ListView lv;

    /**
     * Both injected fields stay null until setUi runs the injector, so no request may start before
     * that.
     */
    @Inject
    Api api;

    @Inject
    User user;


    /**
     * Sends the injected user to the logout endpoint; the request runs on the io scheduler and the
     * callbacks are delivered on the main thread, so they can touch views and start activities.
     */
    private void callLogout() {
        api.logout(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {

                    @Override
                    public Context getContext() {
                        return ProfileDriverActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse response) {
                        // The local session is cleared only after the server reports success, and
                        // only then does the landing screen open.
                        PaperBook.getInstance().logout();
                        LandingActivity.start(ProfileDriverActivity.this);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure the local session is kept and only the logout error dialog is
                        // shown.
                        onFailureInfoDialog();
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        // Turns on the progress builder with the logout message while the request
                        // is in flight.
                        return builder.isShow(true)

                                .setMessage(getString(R.string.started_logout));
                    }
                });
    }

    /**
     * Fetches the driver's details once per setUi call; the result is applied on the main thread.
     */
    private void callProfile() {
        api.profileDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<UserDetail>>() {

                    @Override
                    public Context getContext() {
                        return ProfileDriverActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<UserDetail> response) {
                        UserDetail driverDetail = response.getResult();
                        sri_driver_status.setInfoVal(driverDetail.getStatus());
                        sri_webnak_earning.setInfoVal(driverDetail.getTotalEarnings());
                        sri_profile_vehicle.setInfoVal(driverDetail.getLicensePlate());
                        // The full name is first and last name joined by one space, so "A" and "B"
                        // give "A B"; a null part appears as the text null.
                        tv_name.setText(driverDetail.getFirstName() + " " + driverDetail.getLastName());
                        tv_phone_number.setText(driverDetail.getMobilePhone());
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * Used by callLogout's failure path.
     */
    private void onFailureInfoDialog() {
        showInfo(R.string.error, R.string.err_when_logout);
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_profile_driver);
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_profile_driver;
    }

    /**
     * Nothing is read from the launching intent.
     */
    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * Runs when tv_logout is clicked and builds a confirmation dialog with logout and cancel
     * buttons, wiring its outcomes below.
     */
    @OnClick(R.id.tv_logout)
    void onClick() {
        InfoDialogFragment infoDialogFragment = showInfo(R.string.dialog_logout_title,
                R.string.dialog_logout_description,
                R.string.btn_logout,
                R.string.btn_cancel);
        infoDialogFragment.setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
            // The cancel button logs the cancel event, returns RESULT_CANCELED and closes this
            // whole screen, not just the dialog.
            @Override
            public void onClickedNegative(DialogInterface dialog, AlertDialog alertDialog) {
                sendEventAnly(getString(R.string.anly_logout), getString(R.string.anly_cancel));
                setResult(RESULT_CANCELED);
                finish();
                overRideExitAnim();
            }

            @Override
            public void onClickedPositive(DialogInterface dialog, AlertDialog alertDialog) {
                sendEventAnly(getString(R.string.anly_logout), getString(R.string.anly_ok));
                alertDialog.dismiss();
                callLogout();
            }
        });
        infoDialogFragment.setOnCancelDialogListener(new InfoDialogFragment.OnCancelDialogListener() {
            // Cancelling the dialog logs the same cancel event as the negative button but, unlike
            // it, keeps this screen open.
            @Override
            public void onCanceled(DialogInterface dialog, AlertDialog alertDialog) {
                sendEventAnly(getString(R.string.anly_logout), getString(R.string.anly_cancel));
            }
        });
    }

    /**
     * Every options item, including the toolbar's home button, is handled as back before the
     * superclass result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause, so the flag is true only between onResume and onPause.
        WebnakApplication.getInstance().isDriverRun = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebnakApplication.getInstance().isDriverRun = true;
    }

    /**
     * Only the two items added in setUi are handled; any other value matches no case and does
     * nothing.
     */
    @Override
    public void onSelectedMenuItem(com.teltero.hwc.model.MenuItem menuItem) {

        switch (menuItem) {
            case CHANGE_PASSWORD:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case UPLOAD_DOCUMENTS:
                startActivity(new Intent(this, DocumentDriverActivity.class));
                break;
        }
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Must run first, because callProfile at the end of this method needs the injected api.
        Injector.getInstance(this).inject(this);
        setSupportActionBar(toolbar);
        // The order of addItem calls sets the order of the rows in the list view.
        new SimpleMenu.Builder(this)
                .withListView(lv)
                .addItem(com.teltero.hwc.model.MenuItem.CHANGE_PASSWORD)
                .addItem(com.teltero.hwc.model.MenuItem.UPLOAD_DOCUMENTS)
                .setMenuItemSelectListener(this)
                .build().init();
        callProfile();
    }
}
