package com.teltero.hwc.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserType;

import io.paperdb.Paper;

/**
 * Routes each broadcast to one handler by the type of the user stored under "user:key".
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver implements IUserStatusBroadcastListener {

    @Override
    public void onReceive(Context context, Intent intent) {
        User user = Paper.book().read("user:key");
        // With no stored user, the NullPointerException sends the broadcast to the guest handler.
        // An NPE thrown inside the company or driver handler is also caught, and the guest handler
        // then runs as well.
        try {
            UserType userType = user.getUserTypeObj();
            if (userType == UserType.COMPANY) {
                onReceiveCompany(context, intent);
            } else if (userType == UserType.DRIVER) {
                onReceiveDriver(context, intent, userType);
            } else {
                onReceiveGuest(context, intent);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            onReceiveGuest(context, intent);
        }
    }
}
