package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services, which is not served here (the app is absent under Robolectric).
 * Only the members this app uses.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
