package com.teltero.hwc.services;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Constants;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.database.DatabaseManager;
import com.teltero.hwc.interfaces.LocationProviderListener;
import com.teltero.hwc.model.LocationDbObject;
import com.teltero.hwc.model.LocationHistoryDbObject;
import com.teltero.hwc.model.Track;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.model.location.UserLocation;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.tools.managers.LocationProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Stores each accepted location fix in the database and posts it to the track endpoint when
 * online.
 */
public class LocationListenerService extends BaseServices implements LocationProviderListener {
    private static final String TAG = LocationListenerService.class.getSimpleName();
    /**
     * Static so that a re-created service stops the previous provider before replacing it.
     */
    private static LocationProvider locationProvider;

    @Inject
    Api api;


    @Override
    void initService() {
        // Registered here and unregistered in onDestroy. Both must stay paired.
        EventBusManager.getInstance().register(this);
        try {
            if (locationProvider != null) {
                locationProvider.stop();
            }
            locationProvider = new LocationProvider(this, this);
            locationProvider.start();
        } catch (Exception e) {
            Timber.d(e, TAG);
        }
    }

    @Override
    void handleIntent(Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // api is null until this injection runs, so nothing may call srSendLocation before
        // onCreate.
        Injector.getInstance(this).inject(this);
    }

    @Override
    public void onConnectionFailed() {

    }

    @Override
    public void onConnectionSuccess() {

    }

    /*
     * Stores the new location and sends it right away when online,
     * unless the last stored location is still within the sender cycle.
     * */
    @Override
    public synchronized void onLocationChangedProvider(Location location) {
        // Synchronized so the last-location check and the insert of two fixes cannot interleave.
        // Null fixes are dropped.
        if (location == null)
            return;

        try {
            // When the last stored location's created time passes isGtNow against
            // LOCATION_SENDER_CYCLE, the fix is skipped. Any exception here, such as no history
            // yet, falls through and stores the fix.
            LocationHistoryDbObject lastLocHistory = DatabaseManager.getInstance().getLastLocHistory();
            LocationDbObject lastLocation = lastLocHistory.getLocationDbObject();
            if (lastLocation != null) {
                if (lastLocation.getCreatedTime().isGtNow(Constants.LOCATION_SENDER_CYCLE)) {
                    return;
                }
            }
        } catch (Exception e) {
            //NPE for first init seconds
            Timber.d(e, TAG);
        }

        UserLocation newLocation = new UserLocation(location);
        LocationHistoryDbObject locationHistoryDbObject = new LocationHistoryDbObject(newLocation);

        // The fix is sent only if the insert returned a positive result and the device is online.
        // Otherwise it stays stored and unsent.
        int insert = DatabaseManager.getInstance().insert(locationHistoryDbObject);
        boolean internetConnected = WebnakTools.checkInternetConnection(this);
        if (insert > 0 && internetConnected) {
            try {
                srSendLocation(locationHistoryDbObject);
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void srSendLocation(LocationHistoryDbObject locationHistoryDbObject) throws Exception {
        Track trackModel = new Track(locationHistoryDbObject);
        api.track(trackModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {

                    @Override
                    public Context getContext() {
                        return LocationListenerService.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse baseResponse) {
                        // The stored row is marked SENT only on success, using the id of the
                        // object just inserted.
                        DatabaseManager.getInstance().updateStatus(locationHistoryDbObject.getId(), LocationHistoryDbObject.Status.SENT);
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        // This runs in a service, so no progress UI is shown.
                        return builder.isShow(false);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // An HTTP 403 stops this service entirely. Other failures leave the row
                        // unsent, and nothing retries it here.
                        if (throwable != null && throwable instanceof HttpException) {
                            int code = ((HttpException) throwable).code();
                            if (code == 403) {
                                LocationListenerService.this.stopForeground(true);
                                LocationListenerService.this.stopSelf();
                                LocationListenerService.this.stopService(new Intent(getContext(), LocationListenerService.class));
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
