// Stand-in for Google Play services: the app is absent here and its client is not served for this code; only the members this app calls.
package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services, which is not served here (the app is absent under Robolectric).
 * A line that GoogleMap.addPolyline made, kept with the options it was made from.
 */
public final class Polyline {

    private final PolylineOptions options;

    /**
     * Made by GoogleMap.addPolyline.
     */
    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
