/*
 * Reacts to a location provider change for a driver user by restarting the location services and
 * reporting the new state. onReceiveDriver checks whether the GPS or network provider is on and
 * restarts LocationSenderService. It starts LocationListenerService only when a provider is on;
 * otherwise it asks the server for the user summary and, if the user has an active transport,
 * shows a notification that opens location settings. It then posts a ProviderStatusChange on the
 * event bus, and onReceiveCompany and onReceiveGuest do nothing.
 */
package com.teltero.hwc.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.NotificationCompat;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.model.ProviderStatusChange;
import com.teltero.hwc.model.UserSummary;
import com.teltero.hwc.model.UserType;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.ServiceGenerator;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.managers.EventBusManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Location Providerin açılıp kapanlığını kontrol edebilmek için kullanılan broadcast class
 * kullanıcı GPS'i açtıgında veya kapattığında yapılacak algoritmaları içeriyor
 * onReceiveDriver -> locationların çekilme and sending prosedürlerini içeriyor
 */

public class ProviderStatusBroadcastBroadcastListener extends BaseBroadcastReceiver {
    /**
     * Context of the latest onReceiveDriver call, used later by the summary callback and the
     * notification code.
     */
    private Context mContext;
    /**
     * Replaced with a new Api from ServiceGenerator each time both providers are found off.
     */
    private static Api api;

    public void activeTransportationResponse(UserSummary userSummary) {

        try {
            // A null summary throws inside the try and is only printed; without an active
            // transport, nothing is shown.
            if (userSummary.HasActiveTransport) {
                Intent gpsOptionsIntent = new Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, gpsOptionsIntent, 0);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext);
                notificationBuilder.setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(mContext.getResources().getString(R.string.inf_provider_notification_title))
                        .setContentText(mContext.getResources().getString(R.string.inf_provider_notification_text))
                        .setSubText(mContext.getResources().getString(R.string.inf_provider_notification_subtext))
                        .setContentIntent(contentIntent);
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                // Fixed id 1, so each new warning replaces the previous one instead of stacking.
                notificationManager.notify(1, notificationBuilder.build());

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceiveDriver(Context context, Intent intent, UserType userType) {
        try {

            mContext = context;
            boolean GpsStatus = false;
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

            // OR of both providers: with GPS off and network on the state still counts as on, so
            // the listener starts and no warning is shown.
            GpsStatus |= locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            GpsStatus |= locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Both services are stopped first, and LocationSenderService is then started again
            // whatever the provider state.
            context.stopService(new Intent(context, LocationListenerService.class));
            context.stopService(new Intent(context, LocationSenderService.class));

            context.startService(new Intent(context, LocationSenderService.class));
            if(GpsStatus){
                context.startService(new Intent(context, LocationListenerService.class));
            }

            else {

                api = ServiceGenerator.createService();
                // The request is asynchronous: the event below is posted without waiting for it,
                // and a failed request is ignored.
                api.userSummary().observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                new WSubscriber<WBaseResponse<UserSummary>>() {
                                    @Override
                                    public Builder showProgress(Builder progress) {
                                        return progress.isShow(false);
                                    }

                                    @Override
                                    public void onSuccess(WBaseResponse<UserSummary> model) {
                                        activeTransportationResponse(model.getResult());
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {

                                    }

                                    @Override
                                    public Context getContext() {

                                        return mContext;
                                    }
                                }
                        );
            }

            // Posted on every driver provider change with the combined on/off state; an exception
            // earlier in the try skips it.
            EventBusManager.getInstance().post(
                    new ProviderStatusChange(GpsStatus));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onReceiveCompany(Context context, Intent intent) {
    }

    @Override
    public void onReceiveGuest(Context context, Intent intent) {

    }


}
