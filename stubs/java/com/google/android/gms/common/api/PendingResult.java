// Stand-in for Google Play services: the app is absent here and its client is not served for this code; only the members this app calls.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services, which is not served here (the app is absent under Robolectric).
 * Only the members this app uses. The result is known when this is made; as with the real one, the
 * callback gets it on the main thread after setResultCallback has returned.
 */
public class PendingResult<R extends Result> {

    private final R result;

    /**
     * Made by the stand-in APIs with their finished result.
     */
    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
