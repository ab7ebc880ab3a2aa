/*
 * Shows a tender's departure, arrival and current vehicle position as markers on a Google Map. The
 * tender number arrives as an intent extra. onCreate injects mApi and installs the toolbar; setUi
 * requests the map asynchronously and sets the toolbar title. The tracking request is sent only
 * from onMapReady, so mGoogleMap is set before rpProducerTransportTrackDetail draws on it. Each
 * non-null location becomes a marker, and the camera is fitted to include all of them.
 */
package com.teltero.hwc.ui.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.ProducerTransportTrackDetail;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class TransportationCompanyActivity extends AppActivity implements OnMapReadyCallback {

    /**
     * Extra key shared by start, startForResult and handleIntent.
     */
    private static final String EXT_TENDER_NUMBER = "EXT_TENDER_NUMBER";

    @Inject
    Api mApi;

    private Long mTenderNumber;
    /**
     * Set in onMapReady and used by the response handler for markers and camera moves.
     */
    private GoogleMap mGoogleMap;

    /**
     * Fixed point used as the initial camera target at zoom 4, until tracking data moves the
     * camera.
     */
    private LatLng turkeyLtLong = new LatLng(38.96374, 35.24332);

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;


    /**
     * Starts new instance of TransportationCompanyActivity
     * @param context Context to run activity in
     * @param tenderNumber tender number
     */
    public static void start(Context context, @NonNull Long tenderNumber) {
        Intent starter = new Intent(context, TransportationCompanyActivity.class);
        starter.putExtra(EXT_TENDER_NUMBER, tenderNumber);
        context.startActivity(starter);
    }

    /**
     * TransportDetailActivity's footer uses this variant, so that caller gets onActivityResult
     * with the request code it passes.
     */
    public static void startForResult(@NonNull Activity context, @NonNull Long tenderNumber, int requestCode) {
        Intent starter = new Intent(context, TransportationCompanyActivity.class);
        starter.putExtra(EXT_TENDER_NUMBER, tenderNumber);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_transportation_company);
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transportation_company;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The extra is read with a -1 default. A missing extra leads to the error toast and finish
        // below.
        mTenderNumber = intent.getLongExtra(EXT_TENDER_NUMBER, -1);

        if (mTenderNumber == -1) {
            To.toastLong(this, getString(R.string.an_error_accoured));
            finish();
        }
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // The map fragment comes from the layout by id. getMapAsync later calls onMapReady on this
        // activity.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


        // The title resource is a format string filled with the boxed tender number.
        String title = String.format(getString(R.string.title_transportation_company), mTenderNumber);

        tv_toolbar_title.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injects mApi during onCreate, so it is set before onMapReady can trigger the request.
        Injector.getInstance(this).inject(this);

        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item goes back through onBackPressed, and the event is still passed on to
        // super.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Zoom 4 gives a wide view around the fixed point until markers arrive.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(turkeyLtLong, 4.0f));

        // Sent only after the map exists, because the response handler clears and draws on
        // mGoogleMap.
        srTransportationCompany();
    }

    private void srTransportationCompany() {
        // subscribeOn moves subscription to the io scheduler wherever it sits in the chain, and
        // observeOn delivers results on the main thread. The order written here therefore still
        // gives main-thread callbacks.
        mApi.producerTransportTrackDetails(mTenderNumber)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<ProducerTransportTrackDetail>>() {
                    @Override
                    public Context getContext() {
                        return TransportationCompanyActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<ProducerTransportTrackDetail> response) {
                        rpProducerTransportTrackDetail(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    private void rpProducerTransportTrackDetail(WBaseResponse<ProducerTransportTrackDetail> response) {
        // A null response or result shows the generic error toast and leaves the map unchanged.
        if (response == null || response.getResult() == null) {
            To.toastLong(this, getString(R.string.an_error_accoured));
            return;
        }

        if (!response.isSuccess()) {
            To.toastLong(this, response.resultMessage);
            return;
        }

        ProducerTransportTrackDetail result = response.getResult();

        // Removes markers from any earlier response so repeated loads do not stack markers.
        mGoogleMap.clear();

        // Collects every placed point so the camera can fit them together.
        LatLngBounds.Builder b = new LatLngBounds.Builder();

        // Each location is optional. Its marker title shows the raw coordinates, for example "41.0
        // , 29.0", and the 0.5/0.5 anchor centres the icon on the point.
        if (result.getDepartureLatLng() != null) {
            LatLng departureLatLng = result.getDepartureLatLng();
            mGoogleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_a))
                    .anchor(0.5f, 0.5f)
                    .title(departureLatLng.latitude + " , " + departureLatLng.longitude)
                    .position(departureLatLng));
            b.include(departureLatLng);
        }

        if (result.getArrivalLatLng() != null) {
            LatLng arrivalLatLng = result.getArrivalLatLng();
            mGoogleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_b))
                    .anchor(0.5f, 0.5f)
                    .title(arrivalLatLng.latitude + " , " + arrivalLatLng.longitude)
                    .position(arrivalLatLng));
            b.include(arrivalLatLng);
        }

        if (result.getCurrentLatLng() != null) {
            LatLng currentLatLng = result.getCurrentLatLng();
            mGoogleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_vehicle))
                    .anchor(0.5f, 0.5f)
                    .title(currentLatLng.latitude + " , " + currentLatLng.longitude)
                    .position(currentLatLng));
            b.include(currentLatLng);
        }

        // build throws IllegalStateException when no point was included. With no locations the
        // camera therefore stays at the initial view, and the exception is only printed.
        try {
            LatLngBounds bounds = b.build();
            // The 100 is padding in pixels kept between the marker bounds and the map edges.
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
