/*
 * Base activity that connects to Google Play services' fused location API and keeps the newest
 * device location. Subclasses choose through isOpenLocationOnStart whether onCreate sets up the
 * client, and through isLocationTrackEnable whether it reconnects on resume and starts updates
 * after a settings result. On connect it checks location permissions, asking for them and retrying
 * when they are missing, then reads the last known location and starts updates; each fix goes to
 * handleNewLocation. onStop removes updates and disconnects.
 */
package com.teltero.hwc.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.tools.ContextHelper;
import com.teltero.hwc.tools.To;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class LocationActivity extends AppActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Request code that marks the location-settings resolution result in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 12;

    /**
     * Request code passed to the Play services error dialog; onActivityResult has no case for it.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Built once by buildGoogleApiClient and reused; it stays null until onCreate or
     * requestLocationSetting builds it, a case that connectGoogleClient and stopLocationClient
     * both check for.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Built by generateLocationRequest and used for the settings check and for location updates.
     */
    private LocationRequest mLocationRequest;
    /**
     * Latest location passed to handleNewLocation, from either getLastLocation or an update.
     */
    private Location mLastLocation;

    /**
     * When false, onCreate sets nothing up, and no client exists until requestLocationSetting is
     * called.
     */
    protected abstract boolean isOpenLocationOnStart();

    /**
     * Controls reconnection in onResume and whether a settings result starts updates or
     * disconnects.
     */
    protected abstract boolean isLocationTrackEnable();

    /**
     * Receives the outcome of checkLocationSettings; only the resolution case is handled, and any
     * other status is ignored.
     */
    private ResultCallback<LocationSettingsResult> mLocationResultCallback = new ResultCallback<LocationSettingsResult>() {

        @Override
        public void onResult(LocationSettingsResult locationSettingsResult) {
            final Status status = locationSettingsResult.getStatus();
            switch (status.getStatusCode()) {
                // resolution required: ask the user to change the location settings
                case 6:
                    try {
                        // Shows the system settings dialog; its outcome comes back to
                        // onActivityResult under REQUEST_CHECK_SETTINGS.
                        status.startResolutionForResult(LocationActivity.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {

                    }
                    break;
            }
        }

    };

    protected boolean isLocationProviderEnable() {
        return ContextHelper.isLocationProvideEnable(LocationActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If Play services are not usable, checkPlayServices has already shown a dialog or
        // finished the activity, and nothing is set up.
        if (isOpenLocationOnStart()) {
            if (checkPlayServices()) {
                // With the provider off, the settings path also builds and connects the client, so
                // both branches end with a client, a connect call and a location request.
                if (!isLocationProviderEnable()) {
                    requestLocationSetting();
                } else {
                    isLocationProviderActive();
                    buildGoogleApiClient();
                    connectGoogleClient();
                    generateLocationRequest();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // This runs for every result code, including a cancelled dialog: tracking
                // subclasses try to start updates, which does nothing unless the client is
                // connected, and the others disconnect.
                if (!isLocationTrackEnable()) {
                    googleApiClient.disconnect();
                } else
                    startLocationUpdates();
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        isLocationProviderActive();
                        break;
                    case Activity.RESULT_CANCELED:
                        onLocationRequestCanceled();
                        // A cancelled dialog also shows a long toast.
                        To.toastLong(LocationActivity.this, "Lütfen konum servislerini açınız");
                        break;
                }
                break;
        }
    }

    private void onLocationRequestCanceled() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects each time the activity returns to the foreground, since onStop disconnects;
        // nothing happens if no client was ever built.
        if (isLocationTrackEnable())
            connectGoogleClient();
    }

    protected void requestLocationSetting() {
        buildGoogleApiClient();
        connectGoogleClient();
        generateLocationRequest();
        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        locationSettingsRequestBuilder.setAlwaysShow(true);

        // The check is issued right after the connect call; its result arrives in
        // mLocationResultCallback.
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequestBuilder
                .build()).setResultCallback(mLocationResultCallback);
    }

    private void buildGoogleApiClient() {
        // Repeated calls keep the first client, so its callbacks are registered only once.
        if (googleApiClient == null)
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .addOnConnectionFailedListener(this)
                    .build();
    }

    private boolean checkPlayServices() {
        // Any result other than SUCCESS returns false: a recoverable error shows the Play services
        // dialog, and anything else shows a toast and finishes the activity.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(getApplicationContext(), "Bu cihazın Google ", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
            return false;
        }
        return true;
    }

    private void connectGoogleClient() {
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Called with the last known location on connect and with each update; the base version only
     * stores it in mLastLocation.
     */
    public void handleNewLocation(Location location) {
        mLastLocation = location;
    }

    private void generateLocationRequest() {
        // High accuracy, an interval of 10 * 1000L = 10000 ms (10 s) and a fastest interval of
        // 1000 ms, so updates can arrive as often as once a second when other requests produce
        // them.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000L)
                .setFastestInterval(1000L);
    }


    private void isLocationProviderActive() {
    }

    @Override
    protected void onStop() {
        // Updates are removed and the client disconnected on every stop; onResume reconnects if
        // tracking is enabled.
        stopLocationClient();
        super.onStop();
    }

    private void stopLocationClient() {
        if (googleApiClient != null) {
            // removeLocationUpdates is called only on a connected client, since the fused API
            // calls need one; disconnect runs either way.
            if (googleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // If either the fine or the coarse permission is missing, both are requested; on a grant
        // onConnected runs again with the same bundle, and on a denial nothing starts.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean)
                                onConnected(bundle);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }

                    });
            return;
        }

        // getLastLocation may return null, for example when no fix is cached yet; updates are
        // started regardless.
        Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        startLocationUpdates();
        if (location != null) {
            handleNewLocation(location);
        }
    }

    private void startLocationUpdates() {
        // Does nothing until the client is connected; onConnected calls this again once it is.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            if (
                    ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {

                // Same permission pattern as onConnected: a grant retries this method, and a
                // denial leaves updates off.
                new RxPermissions(this)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean)
                                    startLocationUpdates();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }

                        });
                return;
            }
            // Updates arrive at onLocationChanged at the rates set in generateLocationRequest.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are ignored, so mLastLocation keeps its previous value.
        if (location != null) {
            handleNewLocation(location);
        }
    }
}
