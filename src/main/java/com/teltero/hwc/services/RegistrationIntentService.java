/*
 * Fetches the push token for the app's sender id and sends it to the server through deviceInfo.
 * After the server accepts it, the token goes out in a local "registrationComplete" broadcast.
 * When the intent carries the "token:sent:to:server:key" flag, which MyInstanceIDListenerService
 * sets, the pending refresh flag is also cleared and the token is stored in PaperBook.
 */
package com.teltero.hwc.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.DeviceInfoRequest;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.google.android.gms.iid.InstanceID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    @Inject
    Api api;

    /**
     * TAG names the IntentService worker thread.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    /**
     * A local broadcast, so only receivers registered in this app process get the token.
     */
    private void sendBroadcast(String tokenValue) {
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("pn:token:key", tokenValue);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills api before any intent is handled.
        Injector.getInstance(this).inject(this);

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread, so the blocking getToken call does not hold up
        // the main thread.
        InstanceID instanceID = InstanceID.getInstance(this);
        final boolean sentToken = intent.getBooleanExtra("token:sent:to:server:key", false);
        try {
            final String finalToken = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);

            // A null or empty token sends nothing, and an IOException from getToken is only
            // printed, with no retry.
            if (!TextUtils.isEmpty(finalToken)) {
                // onHandleIntent returns as soon as the request is subscribed; the callbacks below
                // run later on the main thread.
                api.deviceInfo(new DeviceInfoRequest(finalToken)).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                new WSubscriber<WBaseResponse>() {
                                    @Override
                                    public Builder showProgress(Builder progress) {
                                        return progress.isShow(false);
                                    }

                                    @Override
                                    public void onSuccess(WBaseResponse model) {

                                        sendBroadcast(finalToken);
                                        // Without the flag, the token is only broadcast, not
                                        // stored, and the refresh flag is left as it was.
                                        if (sentToken) {
                                            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("pn:token:key", 0);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putBoolean("pn:token:refresh:key", false).apply();
                                            PaperBook.getInstance().write("pn:token:key", finalToken);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        error.printStackTrace();
                                    }

                                    @Override
                                    public Context getContext() {
                                        return getApplicationContext();
                                    }
                                }
                        );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
