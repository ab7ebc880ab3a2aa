// Stand-in for Google Play services: the app is absent here and its client is not served for this code; only the members this app calls.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services, which is not served here (the app is absent under Robolectric).
 * Only the members this app uses.
 */
public final class LocationSettingsResult implements Result {

    private final Status status;

    LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
