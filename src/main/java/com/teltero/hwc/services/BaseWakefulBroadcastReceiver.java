package com.teltero.hwc.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserType;
import com.teltero.hwc.tools.PaperBook;

/**
 * Wakeful counterpart of BaseBroadcastReceiver with the same routing. The user is read through
 * PaperBook and cast to User.
 */
public abstract class BaseWakefulBroadcastReceiver extends WakefulBroadcastReceiver implements IUserStatusBroadcastListener {

    @Override
    public void onReceive(Context context, Intent intent) {
        User user = PaperBook.getInstance().read("user:key");
        // A missing user, or an NPE inside a handler, falls back to onReceiveGuest, so two
        // handlers can run for one broadcast.
        try {
            UserType userType = user.getUserTypeObj();
            if (userType == UserType.COMPANY) {
                onReceiveCompany(context, intent);
            } else if (userType == UserType.DRIVER) {
                onReceiveDriver(context, intent,userType);
            } else {
                onReceiveGuest(context, intent);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            onReceiveGuest(context, intent);
        }
    }
}
