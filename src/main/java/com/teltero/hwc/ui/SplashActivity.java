/*
 * Decides where the app goes at launch. onCreate moves any old SharedPreferences session into
 * Paper storage and then requests parameters. If they flag a forced update, a blocking dialog is
 * shown; otherwise checkAuth looks for a stored user. With a user, the profile is fetched, then
 * analytics dimensions, and saveAndStartActivity updates the stored user and opens the company or
 * driver screen. With no user, or a failed profile, the landing screen opens after a delay. All
 * results are observed on the main thread with progress display turned off.
 */
package com.teltero.hwc.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.teltero.hwc.R;
import com.teltero.hwc.base.BaseActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.ForceUpdateMessage;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserType;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.services.CustomNotificationService;
import com.teltero.hwc.tools.DeepLinkDispatcher;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.landing.LandingActivity;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import javax.inject.Inject;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    @Inject
    Api api;

    /**
     * Latest intent from onNewIntent, set when start reuses an existing instance; when present it
     * is forwarded to the next screen instead of getIntent().
     */
    private Intent mIntent;

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes activities above an existing splash and delivers the
        // intent to its onNewIntent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mIntent = intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebnakAnalytics.sendHit(getString(R.string.anly_splash));
        DeepLinkDispatcher.init(getIntent());
        setContentView(R.layout.activity_splash);
        // Must run before callParameters, which dereferences api.
        Injector.getInstance(this).inject(this);
        stopService(new Intent(this, CustomNotificationService.class));
        // Migration precedes the parameters request so checkAuth, reached from its callbacks, can
        // find a migrated user under user:key.
        checkSessionForPreviousVersions();
        callParameters();
        PaperBook.getInstance().delete("from");
        PaperBook.getInstance().delete("to");
    }

    /**
     * A non-empty old session becomes a User token stored under user:key, with username and
     * password written beside it. The preferences are cleared in every case, so a session is moved
     * at most once.
     */
    private void checkSessionForPreviousVersions() {
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        String session = preferences.getString("session", null);
        String username = preferences.getString("username", "");
        String password = preferences.getString("password", "");
        if (!TextUtils.isEmpty(session)) {
            User user = new User();
            user.setToken(session);

            PaperBook.getInstance().write("user:key", user);
            PaperBook.getInstance().write("user:name", username);
            PaperBook.getInstance().write("user:password", password);
        }
        preferences.edit().clear().apply();

    }

    /**
     * Offline fallback test: the cache counts only if Cities and VehicleTypes are both non-null
     * and non-empty; cached cities with zero vehicle types returns false.
     */
    private boolean hasParameters() {
        Parameters parameters = Paper.book().read("parameters:key");
        return parameters != null && parameters.Cities != null && parameters.Cities.size() > 0 &&
                parameters.VehicleTypes != null && parameters.VehicleTypes.size() > 0;
    }

    /**
     * Fresh parameters are cached before branching, which lets hasParameters accept them on a
     * later launch that has no network.
     */
    private void callParameters() {
        api.parameters().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<Parameters>>() {

                    @Override
                    public Context getContext() {
                        return SplashActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<Parameters> baseResponse) {
                        Parameters parameters = baseResponse.getResult();
                        PaperBook.getInstance().write("parameters:key", parameters);
                        // A forced update ends the flow here: checkAuth is not called, and only
                        // the dialog's positive button leaves the screen.
                        if (parameters.isNeedUpdate()) {
                            showForceUpdateDialog(parameters);
                        } else {
                            checkAuth();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (hasParameters())
                            checkAuth();
                        else postLandingActivity();
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        return builder.isShow(false);
                    }
                });
    }

    /**
     * Profile first, then analytics dimensions, then the hand-off. On failure the landing screen
     * follows.
     */
    private void callProfile() {
        api.profile().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<User>>() {
                    @Override
                    public Context getContext() {
                        return SplashActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<User> response) {
                        SplashActivity.this.callDimens(response.getResult());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        postLandingActivity();
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        return builder.isShow(false);
                    }
                });
    }

    private void callDimens(User user) {

        api.analyticsDimensions().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<AnalyticsDimensions>>() {

                    @Override
                    public Context getContext() {
                        return SplashActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<AnalyticsDimensions> analyticsDimensionsWBaseResponse) {
                        // A null response is handled like a failure, falling back to default
                        // dimensions.
                        saveAndStartActivity(analyticsDimensionsWBaseResponse != null ? analyticsDimensionsWBaseResponse.getResult() : null, user);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A dimensions failure does not block navigation; the user continues with
                        // defaults.
                        saveAndStartActivity(null, user);
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        return builder.isShow(false);
                    }
                });
    }

    /**
     * Missing dimensions become a new object with user id -1. Selected profile fields are copied
     * onto the stored user rather than replacing it, so the stored token is kept. The user type
     * picks the company or driver screen, then the splash finishes.
     */
    private void saveAndStartActivity(AnalyticsDimensions analyticsDimensions, User user) {
        if (analyticsDimensions == null) {
            analyticsDimensions = new AnalyticsDimensions();
            analyticsDimensions.setUserId("-1");
        }

        PaperBook.getInstance().write("analytics:key", analyticsDimensions);

        User myUser = Paper.book().read("user:key");
        myUser.setRecieveNotification(user.isRecieveNotification());
        myUser.setForceVehicleUpdateForm(user.isForceVehicleUpdateForm());
        myUser.setIsVehicleFormCompleted(user.isVehicleFormCompleted());
        myUser.setFirstName(user.getFirstName());
        myUser.setLastName(user.getLastName());
        myUser.setNativeDeviceId(user.getNativeDeviceId());
        PaperBook.getInstance().write("user:key", myUser);

        if (user.getUserTypeObj() == UserType.COMPANY) {
            CompanyActivity.start(this, mIntent != null ? mIntent : getIntent());
        } else {
            DriverActivity.start(this, mIntent != null ? mIntent : getIntent());
        }

        finish();
    }

    private void checkAuth() {
        User user = Paper.book().read("user:key");
        if (user != null) {
            // Repeats the injection done in onCreate before the profile request.
            Injector.getInstance(this).inject(this);
            callProfile();
        } else {
            postLandingActivity();
        }
    }

    /**
     * The dialog cannot be cancelled. Its positive button opens the app's market page and finishes
     * the splash; the negative callback does nothing, so the flow stops here.
     */
    private void showForceUpdateDialog(Parameters parameters) {
        ForceUpdateMessage message = parameters.forceUpdateMessage;
        showInfoNotCancelable(message.header, message.body, message.buttonText)
                .setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
                    @Override
                    public void onClickedPositive(DialogInterface dialog, AlertDialog alert) {
                        WebnakTools.openApplicationMarketPage(SplashActivity.this);
                        alert.dismiss();
                        finish();
                    }

                    @Override
                    public void onClickedNegative(DialogInterface dialog, AlertDialog alert) {
                    }
                });
    }

    /**
     * Waits 1500 ms (1.5 s) before finishing and opening the landing screen. The Handler binds to
     * the calling thread's looper, which is the main thread for every caller here.
     */
    private void postLandingActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.finish();
                LandingActivity.start(SplashActivity.this);
            }
        }, 1500);
    }
}
