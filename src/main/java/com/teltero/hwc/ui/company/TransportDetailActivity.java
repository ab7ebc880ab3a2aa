/*
 * Shows one tender's transport details for a company user, reached through startActivity with the
 * tender number as a Long extra. handleIntent stores that number in mTenderNumber; setUi registers
 * with the event bus, injects mApi and requests the detail. The request is answered on the main
 * thread by rpTransportDetail, which fills the bound views and sets up the footer. The footer
 * button opens TransportationCompanyActivity for the same tender. The event bus registration made
 * in setUi is undone in onDestroy.
 */
package com.teltero.hwc.ui.company;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.TransportDetailCompany;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.Helper;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.tools.RequestCodes;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.FooterView;
import com.teltero.hwc.widgets.NestedScrollDetectView;
import com.teltero.hwc.widgets.TextViewCustom;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class TransportDetailActivity extends AppActivity {

    @Inject
    Api mApi;

    /**
     * Extra key written by startActivity and read by handleIntent; both must use the same key for
     * the tender number to arrive.
     */
    private static final String TENDER_NUMBER = "TENDER_NUMBER";

    /**
     * Tender number taken from the intent, with -1 meaning no extra was supplied; the API request
     * and the footer's tracking launch both use it.
     */
    private Long mTenderNumber;
    private ProgressDialog mProgress;

    @BindView(R.id.tv_load_city)
    TextView tv_load_city;

    @BindView(R.id.tv_load_district)
    TextView tv_load_district;

    @BindView(R.id.tv_download_city)
    TextView tv_download_city;

    @BindView(R.id.tv_download_district)
    TextView tv_download_district;

    @BindView(R.id.tv_download_date)
    TextView tv_download_date;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.tv_tonnage)
    TextView tv_tonnage;

    @BindView(R.id.tv_capacity)
    TextView tv_capacity;

    @BindView(R.id.footer_view)
    FooterView footerView;

    @BindView(R.id.tv_vehicle)
    TextView tv_vehicle;

    @BindView(R.id.tv_trailer)
    TextView tv_trailer;

    @BindView(R.id.tv_trailer_title)
    TextView tv_trailer_title;


    @BindView(R.id.tv_tender_number)
    TextViewCustom tv_tender_number;

    @BindView(R.id.sv)
    NestedScrollDetectView scrollView;

    @BindView(R.id.shadow_down)
    ImageView shadow_down;


    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an instance already in the
     * task and hand it this intent, instead of stacking another copy.
     */
    public static void startActivity(Context aContext, @NonNull Long tenderNumber) {
        Intent intent = new Intent(aContext, TransportDetailActivity.class);
        intent.putExtra(TENDER_NUMBER, tenderNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        aContext.startActivity(intent);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.SLIDE_FROM_BOTTOM;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transport_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {

        try{
            // getLongExtra returns the -1 default when the extra is absent, and the check below
            // then closes the screen.
            mTenderNumber = intent.getLongExtra(TENDER_NUMBER, -1);
        }catch (Exception e){
            Log.w("Exception","getTenderNo");
        }

        if(mTenderNumber == -1){
            finish();
        }
    }

    @OnClick(R.id.ibtn_close)
    void onClickedClose(){
        // Closing the screen is the whole action of the close button, whose click is routed here
        // by the view binding.
        finish();
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the activity receives bus posts
        // between those two points.
        EventBusManager.getInstance().register(this);

        // Must run before srProducerTransportDetail, which calls mApi; without injection the field
        // would still be null there.
        Injector.getInstance(this).inject(this);

        srProducerTransportDetail();

        // The footer button opens the tracking map via startForResult with
        // ACTIVITY_TRANSPORTTRACK, then logs an analytics event carrying the tender number as
        // text.
        footerView.setOnClickListener(new FooterView.OnClickListener() {
            @Override
            public void onButtonClick(View v) {
                TransportationCompanyActivity.startForResult(
                        TransportDetailActivity.this, mTenderNumber, RequestCodes.ACTIVITY_TRANSPORTTRACK);

                sendEventAnlyWithoutAction(getString(R.string.anly_follow_map), String.valueOf(mTenderNumber));
            }
        });


        // Keeps the edge shadows in step with the scroll position. For example, at the very bottom
        // canScrollUp is true and canScrollDown is false, so the footer shadow shows and
        // shadow_down is gone.
        scrollView.setListener(new NestedScrollDetectView.OnDetectScrollListener() {
            @Override
            public void onCanScrollable(boolean canScrollUp, boolean canScrollDown) {
                footerView.shadowVisibility(canScrollUp);
                shadow_down.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from setUi before the base class tears down.
        EventBusManager.getInstance().unregister(this);

        super.onDestroy();
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_transport_active_yv);
    }

    private void srProducerTransportDetail() {

        // With no connection the error is shown, and the request below is still issued.
        if (!WebnakTools.checkInternetConnection(this)) {
            showNoConnectionError();
        }

        // The call is subscribed on the io scheduler and observed on the main thread, so
        // rpTransportDetail can update views. onFailure adds no handling here.
        mApi.producerTransportDetail(mTenderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<TransportDetailCompany>>() {
                    @Override
                    public Context getContext() {
                        return TransportDetailActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<TransportDetailCompany> response) {
                        rpTransportDetail(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {}
                });
    }

    private void rpTransportDetail(WBaseResponse<TransportDetailCompany> response) {

        // A null response or result returns before any view is filled or the footer is made
        // visible.
        if(response == null || response.getResult() == null) return;

        // A failed response shows the server's resultMessage as a long toast and leaves the views
        // as they were.
        if(!response.isSuccess()){
            To.toastLong(this, response.resultMessage);
            return;
        }

        TransportDetailCompany result = response.getResult();

        // A comment that isEmpty reports as empty is shown as a single dash.
        if (isEmpty(result.getComment())) {
            tv_desc.setText("-");
        }else{
            tv_desc.setText(result.getComment());
        }

        // Units are appended by plain concatenation; for example, a tonnage of 12.5 reads "12.5
        // Ton".
        String tonnage = result.getLoadTonnage() + " Ton";
        String capacity = result.getLoadVolume() + " m³";

        String price = result.getPrice();


        // Package count and dimensions are formatted with Helper.getDoubleOrInteger. They appear
        // on screen only when the load is partial.
        String amount = Helper.getDoubleOrInteger(result.getPackageAmount());
        String width = Helper.getDoubleOrInteger(result.getPackageWidth());
        String height = Helper.getDoubleOrInteger(result.getPackageHeight());
        String length = Helper.getDoubleOrInteger(result.getPackageLength());

        // Districts are prefixed with " / " so each pair reads "City / District". A null town
        // shows nothing after the city.
        tv_download_city.setText(result.getArrival());
        tv_download_district.setText(result.getArrivalTown() == null ? "" : " / "+result.getArrivalTown());

        tv_load_city.setText(result.getDeparture());
        tv_load_district.setText(result.getDepartureTown() == null ? "" : " / "+ result.getDepartureTown());

        //**Trailer Type */
        if(TextUtils.isEmpty(result.getTrailerType())){
            // A null or empty trailer type hides the trailer title label instead of setting the
            // trailer text.
            tv_trailer_title.setVisibility(View.GONE);
        }else{
            tv_trailer.setText(result.getTrailerType());
        }

        tv_vehicle.setText(result.getVehicleType());
        tv_download_date.setText(result.getLoadDate());
        // Builds the footer title as sell-price label, price, currency label, then a fixed " +
        // KDV" suffix. For example, price "1500" gives "<sell_price> 1500 <TL> + KDV".
        footerView.setTitleText(getString(R.string.sell_price)+" "+price+" "+ getString(R.string.TL)+" + KDV");
        tv_capacity.setText(capacity);
        tv_tonnage.setText(tonnage);

        if(result.isPartial()) {
            // For partial loads the capacity text is replaced by two lines. With capacity "40 m³",
            // amount "3", width "2", length "4" and height "1", it reads "Parça Yük 40 m³" and
            // then "3 Adet 2x4x1 cm", in width, length, height order.
            capacity = "Parça Yük " + capacity + " \n" + amount + " Adet " + width + "x" + length + "x" + height + " cm";
            tv_capacity.setText(capacity);
        }

        tv_tender_number.setText(String.valueOf(result.getTenderNumber()));

        // Active tenders show the map button and log the active screen name; inactive ones hide
        // the button and log the passive name.
        if(result.isActive()){
            footerView.showMapButton();
            sendScreenAnly(getString(R.string.anly_company_transport_detail));
        }else{
            footerView.hideMapButton();
            sendScreenAnly(getString(R.string.anly_company_transport_detail_passive));
        }

        // The footer becomes visible only at this point, after a successful non-null response has
        // filled the screen.
        footerView.setVisibility(View.VISIBLE);
    }
}
