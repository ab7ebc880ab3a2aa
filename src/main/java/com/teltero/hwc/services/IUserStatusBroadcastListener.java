package com.teltero.hwc.services;

import android.content.Context;
import android.content.Intent;

import com.teltero.hwc.model.UserType;

/**
 * Handlers the base receivers pick from by the stored user's type.
 */
interface IUserStatusBroadcastListener {
    void onReceiveCompany(Context context, Intent intent);

    void onReceiveDriver(Context context, Intent intent, UserType user);

    void onReceiveGuest(Context context, Intent intent);
}
