/*
 * Extends RxJava's Observer with callbacks for success, failure, a shown dialog and a click, plus
 * the Context that implementers supply for UI work.
 */
package com.teltero.hwc.network;

import android.app.Dialog;
import android.content.Context;

import io.reactivex.Observer;

interface WObserver<T> extends Observer<T> {


    void onSuccess(T value);

    void onDialog(Dialog dialog);

    @Override
    void onError(Throwable e);

    void onFailure(Throwable e);

    @Override
    void onNext(T value);

    @Override
    void onComplete();

    void onClick(boolean b);
    Context getContext();

}
