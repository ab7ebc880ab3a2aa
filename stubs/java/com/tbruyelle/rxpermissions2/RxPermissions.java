// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions): not served by any registry here; only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Answers from the platform's grant state. On subscription, request and requestEach ask the
 * platform for the permissions not yet granted and then emit the grant state read again; no
 * later answer from the system dialog is awaited.
 */
public class RxPermissions {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one value: true only when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                askMissing(permissions);
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Emits one Permission for each requested permission, in the given order.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                askMissing(permissions);
                List<Permission> list = new ArrayList<>();
                for (String permission : permissions) {
                    list.add(new Permission(permission, isGranted(permission),
                            ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)));
                }
                return Observable.fromIterable(list);
            }
        });
    }

    private void askMissing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
    }
}
