/*
 * On each broadcast, injects mApi and then sends the stored push token to the server through
 * deviceInfo, provided a token is stored and the stored user has a token. Exceptions thrown before
 * the request is subscribed are wrapped in DeviceTokenSendError and logged, while the server's
 * response is ignored.
 */
package com.teltero.hwc.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.DeviceInfoRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.webnak.exceptions.DeviceTokenSendError;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Kayıtlı push token'ı, kullanıcı giriş yapmışsa sunucuya tekrar gönderir.
 */

public class OnUpgradeReceiver extends WakefulBroadcastReceiver {

    @Inject
    Api mApi;

    /**
     * Reads the token from the default Paper book and the user from PaperBook; nothing is sent
     * when the token is null or empty or when user.hasToken() is false.
     */
    private void srSendDeviceRegister(final Context context) throws Exception {
        String deviceToken = Paper.book().read("pn:token:key");
        User user = PaperBook.getInstance().read("user:key");
        if (!TextUtils.isEmpty(deviceToken) && user.hasToken()) {
            DeviceInfoRequest request = new DeviceInfoRequest(deviceToken);
            mApi.deviceInfo(request).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            new WSubscriber<WBaseResponse>() {
                                @Override
                                public Builder showProgress(Builder progress) {
                                    return progress.isShow(false);
                                }

                                // Success and failure are both ignored, so a failed upload is not
                                // retried here.
                                @Override
                                public void onSuccess(WBaseResponse model) {

                                }

                                @Override
                                public void onFailure(Throwable error) {

                                }

                                @Override
                                public Context getContext() {
                                    return context;
                                }
                            }
                    );
        }

    }

    /**
     * Public no-argument constructor, which the system needs in order to instantiate the receiver.
     */
    public OnUpgradeReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs on every broadcast, before mApi is used.
        Injector.getInstance(context).inject(this);

        try {
            srSendDeviceRegister(context);
        } catch (Exception e) {
            DeviceTokenSendError exception = new DeviceTokenSendError("Device Token Gönderilmedi", e);
            Timber.e(exception, "Device Token Gönderilemedi");
        }
    }
}
