/*
 * Wraps `Api` calls for user data as Observables that run their requests on the IO scheduler and
 * deliver results on the Android main thread. The calls differ only in whether a request object is
 * built, in which arguments are passed, and in one 3-second delay. Where subscribeOn sits in a
 * chain does not change the subscribing thread, so both operator orders used here behave the same.
 */
package com.teltero.hwc.network.api;

import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.ChangeNotificationSettingRequest;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.Transportation;
import com.teltero.hwc.model.Tutorial;
import com.teltero.hwc.model.UserSummary;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.repos.Api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class UserManager {

    /**
     * Supplied by the caller, for example from ServiceGenerator.createService(); it is not
     * recreated here.
     */
    private Api mApi;

    public UserManager(Api api) {
        mApi = api;
    }

    public Observable<WBaseResponse> changeNotification(boolean isChecked) {

        // The flag is wrapped in a `ChangeNotificationSettingRequest` before being sent.
        return mApi.changeNotificationSetting(new ChangeNotificationSettingRequest(isChecked))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<WBaseResponse<Score>> getUserScore() {
        return mApi.score()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

    }

    public Observable<WBaseResponse<ArrayList<Tutorial>>> tutorials() {
        return mApi.tutorial()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Observable<WBaseResponse<Transportation>> transportation(String resultId) {
        return mApi.transportation(resultId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<WBaseResponse> scoreDetail(int page) {
        // delaySubscription holds back the subscription, and so the request, for 3 seconds after
        // subscribe. Results still arrive on the main thread. Each `page` call waits the full
        // delay.
        return mApi.scoreDetail(page)
                .subscribeOn(Schedulers.io())
                .delaySubscription(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<WBaseResponse<UserSummary>> userSummary() {

        return mApi.userSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<WBaseResponse<AnalyticsDimensions>> dimension() {
        return mApi.analyticsDimensions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


}
