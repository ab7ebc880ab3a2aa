// Stand-in for Google Play services: the app is absent here and its client is not served for this code; only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Play services, which is not served here (the app is absent under Robolectric).
 * A camera move as CameraUpdateFactory made it: the factory method's name and its arguments
 * (unused ones stay null or 0).
 */
public final class CameraUpdate {

    final String kind;
    final LatLng latLng;
    final float zoom;
    final LatLngBounds bounds;
    final int width;
    final int height;
    final int padding;

    CameraUpdate(String kind, LatLng latLng, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.kind = kind;
        this.latLng = latLng;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
