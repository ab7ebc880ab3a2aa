package com.teltero.hwc.ui.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.TrackDetail;
import com.teltero.hwc.model.Transportation;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.Helper;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.widgets.FooterView;
import com.teltero.hwc.widgets.NestedScrollDetectView;
import com.teltero.hwc.widgets.TextViewCustom;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The driver's view of one of his transports, loaded by tender number. The load and unload rows
 * open the map for that point, and the footer button opens the transport documents screen. No
 * result is set, so a caller that started it for request code 300 gets RESULT_CANCELED.
 */
public class TransportDetailActivity extends AppActivity implements FooterView.OnClickListener {

    private static final String TENDER_NUMBER = "TENDER_NUMBER";

    @Inject
    Api mApi;

    private String mTenderNumber;
    /**
     * Null until the detail has loaded. The map points use its full addresses as the marker
     * snippet.
     */
    private Transportation mTransportation;

    @BindView(R.id.sv)
    NestedScrollDetectView scrollView;
    @BindView(R.id.tv_tender_number)
    TextViewCustom tv_tender_number;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_load_city)
    TextView tv_load_city;
    @BindView(R.id.tv_load_district)
    TextView tv_load_district;
    @BindView(R.id.tv_load_address)
    TextView tv_load_address;
    @BindView(R.id.tv_download_city)
    TextView tv_download_city;
    @BindView(R.id.tv_download_district)
    TextView tv_download_district;
    @BindView(R.id.tv_download_address)
    TextView tv_download_address;
    @BindView(R.id.tv_download_date)
    TextView tv_download_date;
    @BindView(R.id.tv_vehicle)
    TextView tv_vehicle;
    @BindView(R.id.tv_trailer)
    TextView tv_trailer;
    @BindView(R.id.tv_trailer_title)
    TextView tv_trailer_title;
    @BindView(R.id.tv_tonnage)
    TextView tv_tonnage;
    @BindView(R.id.tv_capacity)
    TextView tv_capacity;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.shadow_down)
    ImageView shadow_down;
    @BindView(R.id.footer_view)
    FooterView footerView;

    public static void startActivity(Context context, @NonNull String tenderNumber) {
        Intent intent = new Intent(context, TransportDetailActivity.class);
        intent.putExtra(TENDER_NUMBER, tenderNumber);
        // If an instance of this activity is already in the task, the activities above it are
        // closed instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startActivityResult(Activity activity, @NonNull String tenderNumber, int requestCode) {
        Intent intent = new Intent(activity, TransportDetailActivity.class);
        intent.putExtra(TENDER_NUMBER, tenderNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.SLIDE_FROM_BOTTOM;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_driver_transport_detail;
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_transport_detail);
    }

    @Override
    protected void handleIntent(Intent intent) {
        mTenderNumber = intent.getStringExtra(TENDER_NUMBER);
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Both starters put the tender number, so a missing one leaves the screen with nothing to
        // fetch.
        if (isEmpty(mTenderNumber)) {
            To.toastLong(this, getString(R.string.err_accured));
            finish();
            return;
        }
        // Injection must come before srTransportation, which reads mApi straight away.
        Injector.getInstance(this).inject(this);

        footerView.setPriceTextColor(ContextCompat.getColor(this, R.color.footer_blue_text_color));
        footerView.hideTitle();
        footerView.setPoint(null);
        footerView.lightButtonText(getString(R.string.driver_transport_send_documents));
        footerView.setOnClickListener(this);

        // The footer shadow shows while content can scroll up. The bottom shadow shows while more
        // content lies below.
        scrollView.setListener(new NestedScrollDetectView.OnDetectScrollListener() {
            @Override
            public void onCanScrollable(boolean canScrollUp, boolean canScrollDown) {
                footerView.shadowVisibility(canScrollUp);
                shadow_down.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
            }
        });

        tv_tender_number.setText(mTenderNumber);
        srTransportation();
    }

    @OnClick(R.id.ibtn_close)
    void onClickedClose() {
        onBackPressed();
    }

    @OnClick(R.id.ll_load_point)
    void onClickedLoadPoint() {
        srPointDetail(TransportMapActivity.Type.LOAD);
    }

    @OnClick(R.id.ll_download_point)
    void onClickedDownloadPoint() {
        srPointDetail(TransportMapActivity.Type.DOWNLOAD);
    }

    /**
     * Only the footer's light button opens the documents; a tap on the price does nothing.
     */
    @Override
    public void onButtonClick(View v) {
        if (v.getId() == R.id.button_light_green) {
            TransportDocumentsSendActivity.start(this, mTenderNumber);
        }
    }

    private void srTransportation() {
        mApi.transportation(mTenderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<Transportation>>() {
                    @Override
                    public Context getContext() {
                        return TransportDetailActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<Transportation> response) {
                        rpTransportation(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * A null response or result shows the generic error, and an unsuccessful one shows the
     * server's resultMessage. Fields are filled only otherwise.
     */
    private void rpTransportation(WBaseResponse<Transportation> response) {
        if (response == null || response.getResult() == null) {
            To.toastLong(this, getString(R.string.an_error_accoured));
            return;
        }
        if (!response.isSuccess()) {
            To.toastLong(this, response.resultMessage);
            return;
        }

        Transportation result = response.getResult();
        mTransportation = result;

        if (!isEmpty(result.getTenderNumber())) {
            tv_tender_number.setText(result.getTenderNumber());
        }
        tv_company_name.setText(isEmpty(result.getCompanyName()) ? "-" : result.getCompanyName());

        // Districts are prefixed with " / " so each pair reads "City / District". A null town
        // shows nothing after the city.
        tv_load_city.setText(result.getDeparture());
        tv_load_district.setText(result.getDepartureTown() == null ? "" : " / " + result.getDepartureTown());
        tv_load_address.setText(result.getDepartureFullAddress());
        tv_download_city.setText(result.getArrival());
        tv_download_district.setText(result.getArrivalTown() == null ? "" : " / " + result.getArrivalTown());
        tv_download_address.setText(result.getArrivalFullAddress());
        tv_download_date.setText(result.getLoadDate());

        tv_vehicle.setText(result.getVehicleType());
        if (TextUtils.isEmpty(result.getTrailerType())) {
            // An empty trailer type hides the title and the value.
            tv_trailer_title.setVisibility(View.GONE);
            tv_trailer.setVisibility(View.GONE);
        } else {
            tv_trailer.setText(result.getTrailerType());
        }

        tv_tonnage.setText(result.getLoadTonnage() + " Ton");
        String capacity = result.getLoadVolume() + " m³";
        // Partial loads add the package count and size (width x length x height).
        if (result.isPartial()) {
            capacity = "Parça Yük " + capacity + " \n"
                    + Helper.getDoubleOrInteger(result.getPackageAmount()) + " Adet "
                    + Helper.getDoubleOrInteger(result.getPackageWidth()) + "x"
                    + Helper.getDoubleOrInteger(result.getPackageLength()) + "x"
                    + Helper.getDoubleOrInteger(result.getPackageHeight()) + " cm";
        }
        tv_capacity.setText(capacity);

        tv_desc.setText(isEmpty(result.getComment()) ? "-" : result.getComment());

        // For example, price "1500" gives "<transport_price> 1500 TL + KDV".
        footerView.setPriceText(getString(R.string.transport_price) + " " + result.getPrice() + " "
                + getString(R.string.TL) + " " + getString(R.string.sum_kdv));
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the coordinates of the load (departure) or unload (arrival) point and opens the map
     * on them.
     */
    private void srPointDetail(final TransportMapActivity.Type type) {
        Observable<WBaseResponse<TrackDetail>> request = type == TransportMapActivity.Type.LOAD
                ? mApi.departure(mTenderNumber)
                : mApi.arrival(mTenderNumber);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<TrackDetail>>() {
                    @Override
                    public Context getContext() {
                        return TransportDetailActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<TrackDetail> response) {
                        rpPointDetail(type, response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void rpPointDetail(TransportMapActivity.Type type, WBaseResponse<TrackDetail> response) {
        if (response == null || response.getResult() == null) {
            To.toastLong(this, getString(R.string.an_error_accoured));
            return;
        }
        TrackDetail point = response.getResult();
        String snippet = null;
        if (mTransportation != null) {
            snippet = type == TransportMapActivity.Type.LOAD
                    ? mTransportation.getDepartureFullAddress()
                    : mTransportation.getArrivalFullAddress();
        }
        TransportMapActivity.startAct(this, mTenderNumber, type, point.getLatitude(), point.getLongitude(), snippet);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isDriverRun is true only while this screen is in the foreground.
        WebnakApplication.getInstance().isDriverRun = true;
    }

    @Override
    protected void onPause() {
        WebnakApplication.getInstance().isDriverRun = false;
        super.onPause();
    }
}
