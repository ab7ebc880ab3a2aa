package com.teltero.hwc.services;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teltero.hwc.model.UserType;

/**
 * On a connectivity change, restarts the driver's location services. Other user types are ignored.
 */
public class ConnectivityChangeBroadcastBroadcastListener extends BaseBroadcastReceiver {
    @Override
    public void onReceiveCompany(Context context, Intent intent) {

    }

    @Override
    public void onReceiveDriver(Context context, Intent intent, UserType type) {
        // Broadcasts without extras are ignored.
        if (intent == null || intent.getExtras() == null)
            return;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();

        // The sender is restarted only when a network is connected or connecting. The listener is
        // restarted either way.
        boolean isConnected = ni != null && ni.isConnectedOrConnecting();
        if (isConnected) {
            context.stopService(new Intent(context, LocationSenderService.class));
            context.startService(new Intent(context, LocationSenderService.class));
        }
        //Internet bağlantısı gönderiyorcurrent location güncelleştirme yap
        context.stopService(new Intent(context, LocationListenerService.class));
        context.startService(new Intent(context, LocationListenerService.class));
    }

    @Override
    public void onReceiveGuest(Context context, Intent intent) {

    }
}
