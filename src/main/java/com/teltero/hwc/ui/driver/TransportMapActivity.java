/*
 * Shows one load or unload address on a Google map and offers turn-by-turn directions to it from
 * the device's position. The intent supplies the coordinates, a marker title, a Type and a tender
 * number, and handleIntent wraps them in a LocationAddress. Two asynchronous sources meet here.
 * onMapReady adds the address marker, and handleNewLocation stores the current fix. Each sets its
 * own ready flag and calls controlMarkerAndLocation, which fits both points on screen the first
 * time both flags are true. The navigation button passes both coordinates to a maps URL.
 */
package com.teltero.hwc.ui.driver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.ui.LocationActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

public class TransportMapActivity extends LocationActivity implements
        GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback {


    /**
     * Null until onMapReady, so the drawing methods depend on being reached only from the map
     * callback.
     */
    private GoogleMap mMap;


    private final static String KEY_LON = "KEY_LON";
    private final static String KEY_TENDER_NUMBER = "KEY_TENDER_NUMBER";
    private final static String KEY_LAT = "KEY_LAT";
    private final static String KEY_TYPE = "KEY_TYPE";
    private final static String KEY_SNIPPET = "SNIPPET";


    /**
     * Latest fix from handleNewLocation; while it is null, onClickedNavigation treats location as
     * unavailable.
     */
    private Location mLocation;
    private LocationAddress mLocationAddress;
    /**
     * Each flag is set by one of the two asynchronous sources, and both must be true before the
     * combined zoom can run.
     */
    private boolean mIsMarkerReady, mIsCurrentLocationReady;
    /**
     * Limits the combined zoom to one successful run, so later fixes do not move the camera again.
     */
    private boolean mIsAllBoundsZoomed;

    private String mTenderNumber;




    /**
     * Type travels as its ordinal and is rebuilt with Type.values() in handleIntent, so both ends
     * rely on the enum's order.
     */
    public static void startAct(Context context, String tenderNumber, Type type, double lat, double lon, String snippet) {
        Intent starter = new Intent(context, TransportMapActivity.class);
        starter.putExtra(KEY_LAT, lat);
        starter.putExtra(KEY_LON, lon);
        starter.putExtra(KEY_TYPE, type.ordinal());
        starter.putExtra(KEY_SNIPPET, snippet);
        starter.putExtra(KEY_TENDER_NUMBER, tenderNumber);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent i) {


        // -1 marks a missing extra, so a real coordinate of exactly -1 is also treated as missing.
        Double lon = i.getDoubleExtra(KEY_LON, -1);
        Double lat = i.getDoubleExtra(KEY_LAT, -1);
        String snippet = i.getStringExtra(KEY_SNIPPET);
        int tempType = i.getIntExtra(KEY_TYPE, 0);
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here.
        Type type = Type.values()[tempType];


        // finish() does not leave this method, so the fields below are still set before the
        // activity closes.
        if (lat == null || lon == null || lon == -1 || lat == -1)
            finish();


        mLocationAddress = new LocationAddress(type, lat, lon, snippet);
        mTenderNumber = i.getStringExtra(KEY_TENDER_NUMBER);


    }

    @Override
    public void handleNewLocation(Location location) {

        mLocation = location;
        mIsCurrentLocationReady = true;
        controlMarkerAndLocation();
    }

    private void addAddressMarker() {
        LatLng myLoc = mLocationAddress.convertLocation();
        BitmapDescriptor icon = null;
        // DOWNLOAD gets the finish icon, and every other type, here LOAD, gets the start icon.
        if (mLocationAddress.type == Type.DOWNLOAD)
            icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_finish_marker);
        else
            icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start_marker);


        mMap.addMarker(new MarkerOptions().position(myLoc).title(mLocationAddress.snippet).icon(icon));
        // Centers on the address at zoom 15 before any animation, so the marker is in view even if
        // no location fix ever arrives.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLoc, 15.0F));

        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15.0F), 2000, null);

        // This is the marker side of the two-flag handshake. If a fix has already arrived, this
        // call performs the combined zoom.
        mIsMarkerReady = true;
        controlMarkerAndLocation();
    }

    private void controlMarkerAndLocation() {
        if (mIsMarkerReady && mIsCurrentLocationReady)
            zoomAllBounds();
    }

    /**
     * Fits the address and the current fix into one bounds box with 50 px padding; e.g. an address
     * at 50.0,19.9 and a fix at 50.1,20.0 give bounds from 50.0,19.9 to 50.1,20.0. An exception is
     * swallowed before the flag is set, so a later fix can try again.
     */
    private void zoomAllBounds() {
        if (mIsAllBoundsZoomed || mLocation == null || mLocationAddress == null || mLocationAddress.lat == null)
            return;
        try {
            LatLng currentLatLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(mLocationAddress.convertLocation());
            builder.include(currentLatLng);
            LatLngBounds bounds = builder.build();
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            mIsAllBoundsZoomed = true;
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isLocationTrackEnable() {
        return true;
    }

    @Override
    public boolean isOpenLocationOnStart() {
        return true;
    }


    @OnClick(R.id.btn_navigation)
    void onClickedNavigation() {


        // Without a fix the button asks for location settings and shows a toast instead of
        // navigating.
        if (mLocation == null) {
            requestLocationSetting();
            To.toastLong(this, getString(R.string.open_location_provider));
            return;
        }


        // String concatenation uses Double's decimal form, e.g. 52.2297 becomes "52.2297", which
        // goes straight into the URL.
        String cl_latitude = mLocation.getLatitude() + "";
        String cl_longitude = mLocation.getLongitude() + "";
        String dl_latitude = mLocationAddress.convertLocation().latitude + "";
        String dl_longitude = mLocationAddress.convertLocation().longitude + "";

        // An analytics failure is swallowed so it cannot stop the navigation intent.
        try {
            sendEventAnly(getString(R.string.anly_transport_detail), getString(R.string.anly_navigation), mTenderNumber);
        } catch (Exception e) {
        }

        // saddr is the device position and daddr the address, so a fix of 52.1,21.0 and an address
        // of 52.4,16.9 give maps?saddr=52.1,21.0&daddr=52.4,16.9; ACTION_VIEW lets any installed
        // app that handles the URL open it.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?" +
                        "saddr=" + cl_latitude + "," + cl_longitude + "&" +
                        "daddr=" + dl_latitude + "," + dl_longitude));

        startActivity(intent);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The address marker is added whether or not a location permission is held; only the
        // my-location layer needs one.
        if (googleMap != null) {
            mMap = googleMap;
            googleMapReady();
            mMap.getUiSettings().setZoomControlsEnabled(true);
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Access to the location has been granted to the app.
                mMap.setMyLocationEnabled(true);
                mMap.setOnMyLocationButtonClickListener(this);
            }
            addAddressMarker();
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {

        if (!isLocationProviderEnable())
            requestLocationSetting();
        // Returning false keeps the map's default handling, which centers the camera on the user's
        // location.
        return false;
    }

    @Override
    protected String getAnalyticHitName() {
        return "transport_map";
    }

    private void googleMapReady() {

    }


    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only home, triggers back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transport_map;
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Relies on handleIntent having built mLocationAddress; the title names the unload address
        // for DOWNLOAD and the load address otherwise.
        setSupportActionBar(toolbar,
                mLocationAddress.type == Type.DOWNLOAD ? getString(R.string.download_address) : getString(R.string.load_adress));

    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the target coordinates as boxed Doubles, which convertLocation unboxes into a LatLng
     * on each call.
     */
    private class LocationAddress {
        Double lat, lon;
        String snippet;
        Type type;

        LocationAddress(Type type, Double lat, Double lon, String snippet) {

            this.lat = lat;
            this.lon = lon;
            this.type = type;
            this.snippet = snippet;
        }

        LatLng convertLocation() {
            return new LatLng(lat, lon);
        }
    }

    /**
     * The order matters, because a Type crosses the intent as its ordinal.
     */
    public enum Type {
        DOWNLOAD,
        LOAD
    }
}
