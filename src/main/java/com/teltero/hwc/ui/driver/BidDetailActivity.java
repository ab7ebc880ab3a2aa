/*
 * Shows one bid's details to a driver. The bid id arrives as a String intent extra, handleIntent
 * stores it in mTenderID, and setUi injects the Api, sets up the footer and scroll shadows, then
 * calls callDetail. callDetail fetches the bid off the main thread and hands the result to
 * bindDetail, which fills the bound views and the footer price text. Both static starters put the
 * id under the same extra key that handleIntent reads. The event-bus registration made in setUi is
 * undone in onDestroy, and resume and pause set a flag on the application object.
 */
package com.teltero.hwc.ui.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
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
import com.teltero.hwc.model.BidDetail;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.FooterView;
import com.teltero.hwc.widgets.NestedScrollDetectView;
import com.teltero.hwc.widgets.TextViewCustom;
import com.teltero.hwc.widgets.materialintro.animation.MaterialIntroListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BidDetailActivity extends AppActivity implements FooterView.OnClickListener, MaterialIntroListener {

    /**
     * Intent extra key shared by both static starters and handleIntent; changing it in only one
     * place would leave mTenderID empty.
     */
    private static final String EXT_ID = "BID_NUMBER";
    /**
     * Bid id taken from the intent; callDetail passes it to api.bid.
     */
    private String              mTenderID;

    /**
     * Null until Injector fills it in setUi, which happens before callDetail uses it.
     */
    Api api;

    @BindView(R.id.sv)
    NestedScrollDetectView scrollView;
    @BindView(R.id.tv_load_city)
    TextView               tv_load_city;
    @BindView(R.id.tv_load_district)
    TextView               tv_load_district;
    @BindView(R.id.tv_download_city)
    TextView               tv_download_city;
    @BindView(R.id.tv_download_district)
    TextView               tv_download_district;
    @BindView(R.id.tv_download_date)
    TextView               tv_download_date;
    @BindView(R.id.tv_desc)
    TextView               tv_desc;
    @BindView(R.id.tv_tonnage)
    TextView               tv_tonnage;
    @BindView(R.id.tv_capacity)
    TextView               tv_capacity;
    @BindView(R.id.tv_vehicle)
    TextView               tv_vehicle;
    @BindView(R.id.tv_trailer)
    TextView               tv_trailer;
    @BindView(R.id.tv_tender_number)
    TextViewCustom         tv_tender_number;
    @BindView(R.id.footer_view)
    FooterView             footerView;
    @BindView(R.id.shadow_down)
    ImageView              shadow_down;
    @BindView(R.id.tv_trailer_title)
    TextView               tv_trailer_title;

    /**
     * Copies a fetched bid into the views, one getter per view, with unit suffixes appended after
     * the values are set.
     */
    private void bindDetail(BidDetail bidDetail) {
        // A missing or empty comment shows "-" rather than a blank.
        if (isEmpty(bidDetail.getComment())) {
            tv_desc.setText("-");
        } else {
            tv_desc.setText(bidDetail.getComment());
        }
        tv_download_city.setText(bidDetail.getArrival());
        // The city view gets a " / " suffix so it reads as a separator before the district set
        // next.
        tv_download_city.append(" / ");
        tv_download_district.setText(bidDetail.getArrivalTown());
        tv_load_city.setText(bidDetail.getDeparture());
        tv_load_city.append(" / ");
        tv_load_district.setText(bidDetail.getDepartureTown());
        tv_tonnage.setText(bidDetail.getLoadTonnage());
        tv_tonnage.append(" Ton");
        tv_capacity.setText(bidDetail.getLoadVolume());
        tv_capacity.append(" m³");
        if (TextUtils.isEmpty(bidDetail.getTrailerType())) {
            tv_trailer_title.setVisibility(View.GONE);
        } else {
            tv_trailer.setText(bidDetail.getTrailerType());
        }
        tv_vehicle.setText(bidDetail.getVehicleType());
        tv_download_date.setText(bidDetail.getLoadDate());
        final String transportPrice = getString(R.string.transport_price);
        // The price line is the label, price, currency string and tax string joined by single
        // spaces; the span starts right after the label and runs to the end, covering the price
        // and suffixes.
        SpannableString str = new SpannableString(transportPrice + " " + bidDetail.getPrice() + " " + getString(R.string.TL) + " " + getString(R.string.sum_kdv));
        str.setSpan(new StyleSpan(Typeface.BOLD), transportPrice.length(), str.length(), 0);
        // The footer is made visible only once a bid has been bound.
        footerView.setVisibility(View.VISIBLE);
        footerView.setPriceText(str.toString());

        // For a partial load the capacity text set above is replaced by two lines; for example
        // volume 12 and 3 packages of 100x120x80 give "Parça Yük 12 m³" then "3 Adet 100x120x80
        // cm".
        if (bidDetail.isPartial()) {
            String volText = "Parça Yük " + bidDetail.getLoadVolume() + " m³"
                    + "\n"
                    + bidDetail.getPackageAmount() + " Adet " +
                    bidDetail.getPackageWidth() + "x" + bidDetail.getPackageLength() + "x" + bidDetail.getPackageHeight() + " cm";
            tv_capacity.setText(volText);
        }
        tv_tender_number.setText(bidDetail.getTenderNumber());
    }


    /**
     * Runs the request on the io scheduler and delivers on the main thread, where bindDetail
     * updates views. The onFailure body is empty, so nothing is bound when the request fails.
     */
    private void callDetail() {
        api.bid(mTenderID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<BidDetail>>() {
                    @Override
                    public Context getContext() {
                        return BidDetailActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(WBaseResponse<BidDetail> response) {
                        bindDetail(response.getResult());
                    }
                });

    }

    @Override
    protected void handleIntent(Intent intent) {
        // An empty id leaves nothing to fetch, so an error message is raised and the screen is
        // closed through onBackPressed, which also plays the slide-down exit.
        mTenderID = intent.getStringExtra(EXT_ID);
        if (isEmpty(mTenderID)) {
            To.toastLong(this, getString(R.string.err_accured));
            onBackPressed();
        }
    }

    /**
     * Converts the Long to a String because handleIntent reads it with getStringExtra; a null
     * number becomes a null extra and goes down the empty-id path. CLEAR_TOP closes activities
     * above an instance of this screen already in the task.
     */
    public static void startActivity(Context context, Long bidNumber) {
        Intent intent = new Intent(context, BidDetailActivity.class);
        // handleIntent reads the bid number as a String extra
        intent.putExtra(EXT_ID, bidNumber != null ? String.valueOf(bidNumber) : null);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void setUi(Bundle saveInstanceState) {
        // Paired with the unregister in onDestroy; the two must stay matched.
        EventBusManager.getInstance().register(this);
        // Must come before callDetail, which reads api.
        Injector.getInstance(this).inject(this);
        footerView.setPriceTextColor(ContextCompat.getColor(this, R.color.footer_blue_text_color));
        footerView.hideButtons();
        footerView.hideTitle();
        // The footer shadow shows while the content can scroll up, and the lower shadow while it
        // can scroll down.
        scrollView.setListener(new NestedScrollDetectView.OnDetectScrollListener() {
            @Override
            public void onCanScrollable(boolean canScrollUp, boolean canScrollDown) {
                footerView.shadowVisibility(canScrollUp);
                shadow_down.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
            }
        });
        callDetail();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bid_detail;
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.SLIDE_FROM_BOTTOM;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_bid_detail);
    }

    /**
     * This screen sets the application's isDriverRun to false on pause and back to true in
     * onResume.
     */
    @Override
    protected void onPause() {
        WebnakApplication.getInstance().isDriverRun = false;
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        WebnakApplication.getInstance().isDriverRun = true;
    }

    /**
     * Required by MaterialIntroListener; does nothing here.
     */
    @Override
    public void onUserClicked(String s, boolean b) {
    }

    @Override
    public void onShows() {
    }

    /**
     * Goes through onBackPressed so the close button uses the same slide-down exit.
     */
    @OnClick(R.id.ibtn_close)
    void onClickedClose() {
        onBackPressed();
    }

    /**
     * Like startActivity, but takes the id as a String already and starts for a result under
     * requestId.
     */
    public static void startActivityResult(Activity activity, String bidNumber, int requestId) {
        Intent intent = new Intent(activity, BidDetailActivity.class);
        intent.putExtra(EXT_ID, bidNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestId);
    }

    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Required by FooterView.OnClickListener; setUi hides the footer buttons.
     */
    @Override
    public void onButtonClick(View view) {
    }
}
