/*
 * Draws every stored location history entry as a red line on a map and zooms the camera to fit
 * them. setUi asks the map fragment for its map asynchronously, and onMapReady keeps the map and
 * calls googleMapReady. That method reads all entries from the database, links those that carry a
 * user location in list order, and animates to the bounds of the same points.
 */
package com.teltero.hwc.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.database.DatabaseManager;
import com.teltero.hwc.model.LocationHistoryDbObject;
import com.teltero.hwc.model.location.UserLocation;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

public class DebugLocationActivity extends AppActivity implements OnMapReadyCallback {
    private GoogleMap mMap;

    @Override
    protected String getAnalyticHitName() {
        return null;
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_debug_location;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A null map leaves mMap unset and draws nothing.
        if (googleMap != null) {
            mMap = googleMap;
            googleMapReady();
        }
    }

    private void googleMapReady() {
        List<LocationHistoryDbObject> list = DatabaseManager.getInstance().findAll();
        // An empty list returns before the bounds builder is used, since
        // LatLngBounds.Builder.build() throws when no point was included.
        if (list == null || list.size() < 1)
            return;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(5.0f)
                .color(Color.RED)
                .geodesic(true);

        // Each entry with a user location adds its point to both the line and the bounds, so the
        // camera frames the drawn path; entries without one are skipped.
        for (LocationHistoryDbObject lhdb : list) {
            UserLocation ul = lhdb.getLocationDbObject().getUserLocation();
            if (ul != null) {
                polylineOptions.add(ul.getLatLng());
                builder.include(ul.getLatLng());
            }
        }
        mMap.addPolyline(polylineOptions);
        // The bounds are fitted to the screen, which the map fills.
        DisplayMetrics screen = getResources().getDisplayMetrics();
        // The last argument is the padding in pixels kept around the bounds.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), screen.widthPixels, screen.heightPixels, 5);
        mMap.animateCamera(cameraUpdate);
    }

    @Override
    protected void setUi(Bundle state) {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The cast expects R.id.map to be a SupportMapFragment in the layout; onMapReady is called
        // back once the map is available.
        mapFragment.getMapAsync(this);
    }
}
