/*
 * Drives the driver home screen. It starts the location services once permissions allow, fetches
 * the user's summary and score on each resume, and asks for location settings and the
 * draw-over-apps permission. It also routes drawer clicks to screens and turns notification
 * intents and activity results into calls on DriverView.View. Network calls go through UserManager
 * with WSubscriber callbacks whose failures are ignored, and requests started by resume() are
 * collected in one CompositeDisposable. A static running flag set by resume() and stop() changes
 * how handleNewIntent() reads an intent, while flags and counters persist in PaperBook under
 * string keys.
 */
package com.teltero.hwc.injector.persenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.NotificationIntent;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.Transportation;
import com.teltero.hwc.model.Tutorial;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserSummary;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.api.UserManager;
import com.teltero.hwc.services.LocationListenerService;
import com.teltero.hwc.services.LocationSenderService;
import com.teltero.hwc.tools.NotificationHandler;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.RequestCodes;
import com.teltero.hwc.tools.ResourceRetrieve;
import com.teltero.hwc.ui.AboutUsActivity;
import com.teltero.hwc.ui.DebugLocationActivity;
import com.teltero.hwc.ui.ScreenType;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.driver.HelpUserActivity;
import com.teltero.hwc.ui.driver.MyVehicleActivity;
import com.teltero.hwc.ui.driver.ProfileDriverActivity;
import com.teltero.hwc.ui.driver.game.DriverPointActivity;
import com.teltero.hwc.ui.driver.game.GameTutorialActivity;
import com.teltero.hwc.ui.driver.game.GameVideoActivity;
import com.teltero.hwc.ui.driver.game.LeaderBoardActivity;
import com.teltero.hwc.ui.driver.game.StoreActivity;
import com.teltero.hwc.widgets.materialintro.view.MaterialIntroView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class DriverPresenter implements DriverView.DriverPresenterImpl, GoogleApiClient.OnConnectionFailedListener {

    /**
     * This is the same User instance handed in at construction. notificationSettingChange()
     * mutates it and saves it again, so callers of getUser() see that change.
     */
    private final User mUser;
    private UserManager mUserManager;
    private DriverActivity mActivity;
    private DriverView.View mView;
    private NotificationHandler mNotificationHandler;
    /**
     * Static, so every presenter instance shares it; it is true between resume() and stop().
     * handleNewIntent() reads the notification from the intent's extras while this is true and
     * from the whole intent otherwise.
     */
    private static boolean _isRunning;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to startResolutionForResult() in settingLocationProviderRequest().
     * onActivityResult() matches it to finish the location-settings flow.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1928;
    /**
     * Set only after both location permissions are granted and the services are started. An init()
     * made before the grant therefore leaves it false, so a later init() tries again, and calls
     * after success do nothing.
     */
    private boolean isInitServices = false;
    /**
     * Request code for the overlay settings screen. A RESULT_OK returned under it marks the
     * permission as granted in storage.
     */
    private static final int REQUEST_GRANT_DRAW_OVERLAY = 10001;
    /**
     * Holds the summary and score requests. resume() clears it before starting new ones, which
     * cancels any still running from the previous resume. After destroy() disposes it, anything
     * added later is disposed at once, as CompositeDisposable does.
     */
    private CompositeDisposable disposable;
    /**
     * Holds the latest tutorial request started from the drawer. destroy() disposes it.
     */
    private Disposable tutorialDisposable;

    DriverPresenter(DriverActivity activity, UserManager userManager, DriverView.View mView, User user) {
        mUserManager = userManager;
        this.mView = mView;
        mActivity = activity;
        mUser = user;
        // Each presenter has its own NotificationHandler, used both to parse intents and to send
        // push analytics.
        mNotificationHandler = new NotificationHandler();
        disposable = new CompositeDisposable();
    }

    /**
     * Prompts only when both intro hints have been shown, the stored grant flag is unset or false,
     * and fewer than three prompts have been counted. Example: the count goes null, 1, 2, and the
     * prompt still shows; at 3 it stops. A null intro flag fails when unboxed in the condition
     * below, is caught, and skips the prompt.
     */
    private void checkForDrawOverlay() {
        final Boolean near_loads = MaterialIntroView.isDisplayed(mActivity, "near_loads");
        final Boolean tenders_load = MaterialIntroView.isDisplayed(mActivity, "tenders_load");
        Boolean _permissionGranted = PaperBook.getInstance().read("permission:draw:granted");
        Integer _permissionRequestCount = PaperBook.getInstance().read("permission:draw:COUNT");
        try {
            if ((_permissionGranted == null || !_permissionGranted) && tenders_load && near_loads) {
                if (_permissionGranted == null || !_permissionGranted) {
                    if (_permissionRequestCount == null || _permissionRequestCount < 3) {
                        checkDrawOverlayPermission();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both fine and coarse location permission. Without them it returns with isInitServices
     * still false.
     */
    private void initServices() {
        if (isInitServices)
            return;

        final int dgpsPermission =
                ActivityCompat.checkSelfPermission(mActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION);
        final int cgpsPermission =
                ActivityCompat.checkSelfPermission(mActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
        if (dgpsPermission == PERMISSION_GRANTED && cgpsPermission == PERMISSION_GRANTED) {

            // Stopping both services before starting them means any instances still running are
            // replaced by newly started ones.
            mActivity.stopService(new Intent(mActivity, LocationListenerService.class));
            mActivity.stopService(new Intent(mActivity, LocationSenderService.class));

            mActivity.startService(new Intent(mActivity, LocationListenerService.class));
            mActivity.startService(new Intent(mActivity, LocationSenderService.class));

            isInitServices = true;
        }
    }

    private void srGetUserScore() {
        // Runs on the io scheduler and delivers on the main thread. The result is only cached
        // under user:score:key, not passed to the view, and errors are dropped.
        mUserManager.getUserScore()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<Score>>() {
                    @Override
                    public Context getContext() {
                        return mActivity;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription in disposable lets resume() and destroy()
                        // cancel it.
                        if (disposable != null) {
                            disposable.add(d);
                        }
                    }


                    @Override
                    public void onSuccess(WBaseResponse<Score> model) {
                        Score result = model.getResult();
                        PaperBook.getInstance().write("user:score:key", result);
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        // Suppresses the progress indicator, so this background refresh shows
                        // nothing while it runs.
                        return builder.isShow(false);
                    }
                });
    }


    private void srGetUserSummary() {
        // No schedulers are set here, so threading is whatever UserManager.userSummary() returns.
        mUserManager.userSummary().subscribe(new WSubscriber<WBaseResponse<UserSummary>>() {
            @Override
            public Context getContext() {
                return mActivity;
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (disposable != null) {
                    disposable.add(d);
                }
            }

            @Override
            public void onSuccess(WBaseResponse<UserSummary> model) {
                // Only a non-null, successful response reaches the view. Null or failed responses
                // are dropped silently.
                if (model != null && model.isSuccess()) {
                    mView.onUserSummaryCatch(model.getResult());
                }
            }

            @Override
            public Builder showProgress(Builder builder) {
                return builder.isShow(false);
            }
        });
    }

    /**
     * Returns the request without subscribing, so nothing runs until the caller subscribes. The
     * caller also owns its disposal, because it is not tracked by disposable.
     */
    public Observable<WBaseResponse> callScoreDetail(int page) {
        return mUserManager.scoreDetail(page);
    }


    @Override
    public void resume() {
        // Order matters. The running flag is set first, then clear() cancels the previous round of
        // requests before the new summary and score requests are added.
        _isRunning = true;
        disposable.clear();
        srGetUserSummary();
        srGetUserScore();
        checkForDrawOverlay();
    }

    @Override
    public void settingLocationProviderRequest() {
        // The client is built once and reused, but connect() runs on every call.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient
                    .Builder(mActivity)
                    .addApi(LocationServices.API)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        mGoogleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Asks for updates every 30 * 1000 = 30000 ms, and accepts them no faster than every 5000
        // ms.
        long UPDATE_INTERVAL = 30 * 1000;
        long FASTEST_INTERVAL = 5000;
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Only RESOLUTION_REQUIRED is acted on: it opens the system dialog, whose answer
                // returns through onActivityResult() under REQUEST_CHECK_SETTINGS. Other codes get
                // no action, and a failure to send the intent is ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(mActivity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * Acts only on API 23 and up, and only while the app cannot draw overlays. It shows a dialog
     * whose accept button opens this package's overlay settings screen for a result; decline just
     * closes it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkDrawOverlayPermission() {
        /** check if we already  have permission to draw over other apps */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mActivity)) {
                Integer _permissionRequestCount = PaperBook.getInstance().read("permission:draw:COUNT");
                new AlertDialog
                        .Builder(mActivity)
                        .setMessage(ResourceRetrieve.getString(R.string.over_draw_permission))
                        .setPositiveButton(R.string.accept_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                /** if not construct intent to request permission */
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + mActivity.getPackageName()));
                                /** request permission via start activity for result */
                                mActivity.startActivityForResult(intent, REQUEST_GRANT_DRAW_OVERLAY);
                            }
                        })
                        .setNegativeButton(R.string.decline_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();

                // The count rises when the dialog is shown, whichever button is pressed later, and
                // stops at 4: null becomes 0 then 1, and 4 stays 4. checkForDrawOverlay() stops
                // prompting once the count reaches 3.
                if (_permissionRequestCount == null) _permissionRequestCount = 0;

                if (_permissionRequestCount < 4) {
                    _permissionRequestCount += 1;
                    Paper.book().write("permission:draw:COUNT", _permissionRequestCount);
                }
            }
        }
    }


    @Override
    public void stop() {
        // Clearing the static flag makes the next handleNewIntent() parse the whole intent instead
        // of only its extras.
        _isRunning = false;
    }

    @Override
    public void init() {
        // Only starts the location services. It may be called repeatedly because initServices()
        // guards itself.
        initServices();
    }

    @Override
    public void pause() {

    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {
        // Only requests added to disposable and the tutorial request are cancelled here. The
        // transportation and notification-setting requests are never added, so their callbacks
        // can still fire.
        if (disposable != null) {
            disposable.dispose();
        }
        if (tutorialDisposable != null) {
            tutorialDisposable.dispose();
        }
    }

    @Override
    public synchronized void getTransportationAndOpenDetail(String id, final boolean isDocument) {
        mUserManager.transportation(id)
                .subscribe(new WSubscriber<WBaseResponse<Transportation>>() {
                    @Override
                    public Context getContext() {
                        return mActivity;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(WBaseResponse<Transportation> model) {
                        mView.onGetTransportDetailAndOpenDetail(model, isDocument);
                    }
                });
    }


    public User getUser() {
        return mUser;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Parsing is delegated to NotificationHandler, and the view hears about it only when a
        // notification is found.
        NotificationIntent notificationIntent = mNotificationHandler
                .notificationHandle(intent);
        if (notificationIntent != null) {
            mView.onNotificationIntent(notificationIntent);
        }
    }

    @Override
    public void handleNewIntent(Intent intent) {

        // A null intent is ignored without reaching the parser.
        if (intent != null) {
            NotificationIntent notificationIntent;
            if (_isRunning) {
                Bundle extras = intent.getExtras();
                notificationIntent = mNotificationHandler.notificationHandle(extras);
            } else {
                notificationIntent = mNotificationHandler.notificationHandle(intent);
            }
            if (notificationIntent != null) {
                mView.onNotificationIntent(notificationIntent);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on the client built by settingLocationProviderRequest(), which launched this
        // resolution. The client is disconnected whatever the answer, and the view hears only of
        // acceptance.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            mGoogleApiClient.disconnect();
            if (resultCode == Activity.RESULT_OK) {
                mGoogleApiClient.disconnect();
                mView.onSettingLocationProvider(true);
            }
        } else if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean errorType =
                            data.getBooleanExtra("RES_IS_TENDER_LOAD_ERROR", false);
                    if (errorType) {
                        String error = data.getStringExtra("RES_TENDER_ERROR");
                        mView.onTenderLoadError(error);
                    }
                } else {
                    mView.onTenderBidSuccess();
                }
            }
        } else if (requestCode == REQUEST_GRANT_DRAW_OVERLAY) {
            if (resultCode == Activity.RESULT_OK) {
                // Storing the grant stops checkForDrawOverlay() from prompting again.
                PaperBook.getInstance().write("permission:draw:granted", true);
            }
        } else if (requestCode == RequestCodes.REQ_UPDATE_VEHICLE) {
            if (resultCode == Activity.RESULT_OK) {
                mView.onUpdateVehicleSuccess();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onDrawerItemClicked(DrawerItem item) {
        // A missing item or type does nothing. Types without a case fall to default and are
        // ignored.
        if (item == null || item.getType() == null)
            return;
        switch (item.getType()) {
            case ACCOUNT:
                ProfileDriverActivity.startForResult(mActivity,
                        ProfileDriverActivity.class, RequestCodes.ACTIVITY_PROFILE);
                break;
            case MY_VEHICLE:
                MyVehicleActivity.start(mActivity, MyVehicleActivity.class);
                break;
            case HELP:
                HelpUserActivity.start(mActivity, HelpUserActivity.class);
                break;
            case CAMPAIGN:
                // Opens the campaign address from a string resource with ACTION_VIEW, so the
                // system picks the app that handles it.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(ResourceRetrieve.getString(R.string.campaigns_link))));
                break;
            case ABOUT_US:
                AboutUsActivity.startActivity(mActivity, ScreenType.DRIVER);
                break;
            case MAP_DEBUG:
                DebugLocationActivity.start(mActivity, DebugLocationActivity.class);
                break;
            case MY_POINTS:
                DriverPointActivity.start(mActivity, DriverPointActivity.class);
                break;

            case GAME_VIDEO:
                GameVideoActivity.start(mActivity, GameVideoActivity.class);
                break;
            case LEADER_BOARD:
                LeaderBoardActivity.start(mActivity, LeaderBoardActivity.class);
                break;
            case GAME_STORE:
                StoreActivity.start(mActivity, StoreActivity.class);
                break;
            case GAME_TUTORIAL:
                // The tutorial list is fetched first, and the screen opens only on success with
                // the fetched list. A failure opens nothing.
                mUserManager.tutorials().subscribe(new WSubscriber<WBaseResponse<ArrayList<Tutorial>>>() {
                    @Override
                    public Context getContext() {
                        return mActivity;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each new tutorial request overwrites this handle, so destroy() cancels
                        // only the most recent one.
                        tutorialDisposable = d;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<Tutorial>> model) {
                        GameTutorialActivity.startActivity(mActivity, model.getResult());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void notificationSettingChange(final boolean b) {
        mUserManager
                .changeNotification(b)
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public Context getContext() {
                        return mActivity;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(WBaseResponse model) {
                        // Local state changes only after the server reports success. The shared
                        // User gets the new flag and is saved under user:key, then the view is
                        // told; on a failure or unsuccessful response nothing changes.
                        if (model.isSuccess()) {
                            User user = getUser();
                            user.setRecieveNotification(b);
                            PaperBook.getInstance().write("user:key", user);
                            mView.changedNotificationStatus(b);
                        }
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        return builder.isShow(false);
                    }
                });
    }

    @Override
    public void pushNotificationAnly(NotificationIntent model) {
        // Delegates the push-open analytics event to NotificationHandler.
        mNotificationHandler.sendPushOpenAnalytics(model);
    }

}
