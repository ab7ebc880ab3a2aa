package com.teltero.hwc.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.model.UserType;

/**
 * Only drivers get work here. The company and guest handlers do nothing.
 */
public class BootCompleteBroadcast extends BaseWakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onReceiveCompany(Context context, Intent intent) {

    }

    @Override
    public void onReceiveGuest(Context context, Intent intent) {

    }

    @Override
    public void onReceiveDriver(Context context, Intent intent, UserType userType) {
        //phone reboot eerseder başlatmak için yeniden servis stopla ve start et
        context.stopService(new Intent(context, LocationListenerService.class));
        context.startService(new Intent(context, LocationListenerService.class));

        //phone reboot eerseder başlatmak için yeniden servis stopla ve start et
        context.stopService(new Intent(context, LocationSenderService.class));
        context.startService(new Intent(context, LocationSenderService.class));

        //Bağlantı değiştiğinde ERşen geren alıcı
        IntentFilter filters = new IntentFilter();
        if (Build.VERSION.SDK_INT >= 24)
            filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        else
            filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on the application context so it stays registered after this onReceive
        // returns. Every driver call adds another receiver instance.
        WebnakApplication.getInstance().registerReceiver(new ConnectivityChangeBroadcastBroadcastListener(), filters);
    }

}
