/*
 * Shows one tender's details to a driver and lets the driver bid on it. The static launchers put
 * the tender number and the DetailType ordinal into the intent, and one of them also adds a
 * compatibility flag. handleIntent reads these into fields, and setUi reads those fields, so
 * handleIntent must run first. setUi then injects Api and analytics dimensions, wires the footer
 * and the scroll shadows, and calls callDetail. The tender response either ends the screen with an
 * error result or goes to bindDetail, which keeps the TenderDetail in item. A bid runs sendBid
 * then callBid, and ends in an error result, the trailer-type dialog (which resends without
 * validation) or a success dialog that finishes with RESULT_OK.
 */
package com.teltero.hwc.ui.driver;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.SendRequest;
import com.teltero.hwc.model.TenderDetail;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.FooterView;
import com.teltero.hwc.widgets.NestedScrollDetectView;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;
import com.teltero.hwc.widgets.materialintro.animation.MaterialIntroListener;
import com.teltero.hwc.widgets.materialintro.shape.Focus;
import com.teltero.hwc.widgets.materialintro.shape.FocusGravity;
import com.teltero.hwc.widgets.materialintro.view.MaterialIntroView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements MaterialIntroListener only so that showIntro can pass this activity as the tutorial
 * listener; both callbacks below are empty.
 */
public class TenderDetailActivity extends AppActivity implements MaterialIntroListener {

    /**
     * Intent extra keys. DETAIL_TYPE carries a DetailType ordinal, not its name.
     */
    private static final String DETAIL_TYPE = "DETAIL_TYPE";
    private static final String TENDER_NUMBER = "TENDER_NUMBER";

    /**
     * Carries the compatibility flag. Only startActivityResult puts it, and handleIntent defaults
     * it to true when it is absent.
     */
    private static final String IS_ACTIVE = "IS_ACTIVE";

    /**
     * Result extras filled by setResponseError, so the caller can tell a failed load from a normal
     * finish and read the server message.
     */
    public static final String RES_IS_TENDER_LOAD_ERROR = "RES_IS_TENDER_LOAD_ERROR";
    public static final String RES_TENDER_ERROR = "RES_TENDER_ERROR";
    @BindView(R.id.footer_view)
    FooterView footerView;
    @BindView(R.id.tv_load_city)
    TextView tv_load_city;
    @BindView(R.id.tv_load_district)
    TextView tv_load_district;
    @BindView(R.id.tv_download_city)
    TextView tv_download_city;
    @BindView(R.id.tv_download_district)
    TextView tv_download_district;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_tonnage)
    TextView tv_tonnage;
    @BindView(R.id.tv_capacity)
    TextView tv_capacity;
    @BindView(R.id.tv_vehicle)
    TextView tv_vehicle;
    @BindView(R.id.tv_trailer)
    TextView tv_trailer;
    @BindView(R.id.tv_trailer_title)
    TextView tv_trailer_title;
    @BindView(R.id.tv_load_date)
    TextView tv_load_date;
    @BindView(R.id.rl_header)
    FrameLayout rl_header;
    @BindView(R.id.sv)
    NestedScrollDetectView scrollView;
    @BindView(R.id.shadow_down)
    ImageView shadow_down;

    /**
     * Set only by bindDetail. callBid and showTrailerTypeDialog read it for the tender number and
     * the vehicle type.
     */
    private TenderDetail item;
    private String mTenderID;
    /**
     * Overwritten by handleIntent from the DETAIL_TYPE extra.
     */
    private DetailType mType = DetailType.NEAR_LOADS;
    /**
     * Comes from IS_ACTIVE. A false value styles the screen as incompatible only when mType is
     * TENDER_LIST.
     */
    private boolean isCompability;
    /**
     * These are filled by the injector in setUi, not by a constructor, so api is null until
     * injection has run.
     */
    Api api;
    AnalyticsDimensions dimens;
    User user;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tender_detail;
    }

    @Override
    protected String getAnalyticHitName() {
        return "";
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.SLIDE_FROM_BOTTOM;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing DETAIL_TYPE falls back to ordinal 0, which is NEAR_LOADS. An ordinal outside
        // the enum would throw ArrayIndexOutOfBoundsException from values().
        int intExtra = intent.getIntExtra(DETAIL_TYPE, 0);
        mTenderID = intent.getStringExtra(TENDER_NUMBER);
        mType = DetailType.values()[intExtra];
        isCompability = intent.getBooleanExtra(IS_ACTIVE, true);
        if (mType == DetailType.NEAR_LOADS) {
            // String.valueOf turns a null tender number into the text "null" instead of throwing.
            sendEventAnly(getString(R.string.anly_tender_detail_category), getString(R.string.anly_near_loads), String.valueOf(mTenderID));
        } else if (mType == DetailType.TENDER_LIST) {
            sendEventAnly(getString(R.string.anly_tender_detail_category), getString(R.string.anly_tenders_screen), String.valueOf(mTenderID));
        }
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBusManager.getInstance().register(this);
        // Must come before callDetail, which uses the injected api.
        Injector.getInstance(this).inject(this);
        footerView.setOnClickListener(new FooterView.OnClickListener() {
            @Override
            public void onButtonClick(View view) {
                // Only the light green button starts a bid, and it starts it with validation on.
                // Clicks on any other footer button are ignored.
                switch (view.getId()) {
                    case R.id.button_light_green:
                        sendBid(true);
                        break;
                }
            }
        });

        // The scroll view reports whether there is more content, and that result toggles the
        // footer shadow and the lower shadow image.
        scrollView.setListener(new NestedScrollDetectView.OnDetectScrollListener() {
            @Override
            public void onCanScrollable(boolean showFooterShadow, boolean showShadowDown) {
                footerView.shadowVisibility(showFooterShadow);
                shadow_down.setVisibility(showShadowDown ? View.VISIBLE : View.GONE);
            }
        });

        // Reads the cached Parameters stored under "parameters:key". If nothing is cached or the
        // motto is empty, the footer gets null instead of the motto.
        Parameters hash = PaperBook.getInstance().read("parameters:key");
        if (hash == null || isEmpty(hash.TransportScoreMotto)) {
            footerView.setPoint(null);
        } else {
            footerView.setPoint(hash.TransportScoreMotto);
        }

        // Uses the caller's flag to style the screen red before the network answer arrives.
        // bindDetail applies the same styling when the server marks the item incompatible.
        if (!isCompability && mType == DetailType.TENDER_LIST) {
            rl_header.setBackgroundResource(R.drawable.ic_map_detail_red);
            footerView.error(getString(R.string.your_vehicle_not_compatibile));
            tv_capacity.setTextColor(ContextCompat.getColor(this, R.color.card_red));
            tv_tonnage.setTextColor(ContextCompat.getColor(this, R.color.card_red));
        }
        callDetail();
    }

    @Override
    public void onUserClicked(String focusedViewTAG, boolean userClicked) {
    }

    @Override
    public void onShows() {
    }

    /**
     * Requests the tender on the io scheduler and handles the answer on the main thread. Failures
     * do nothing here, so the screen keeps its unfilled views.
     */
    private void callDetail() {
        api.tender(mTenderID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<TenderDetail>>() {
                    @Override
                    public Context getContext() {
                        return TenderDetailActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(WBaseResponse<TenderDetail> response) {
                        // resultCode -1 and 1 both end the screen as an error. Any other code, for
                        // example 0, is treated as data and bound.
                        if (response.resultCode == -1 || response.resultCode == 1) {
                            setResponseError(response.resultMessage);
                        } else {
                            bindDetail(response.getResult());
                        }
                    }

                    @Override
                    public boolean selfService() {
                        return true;
                    }
                });
    }

    /**
     * Puts a tutorial overlay on the given view after 200 ms, with the tender-detail tutorial
     * text. The overlay is dismissed by touch or by its close button and is identified by the
     * usage id "intro_focus_bid".
     */
    private void showIntro(View view) {
        new MaterialIntroView.Builder(this)
                .enableDotAnimation(true)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.NORMAL)
                .setDelayMillis(200)
                .enableFadeAnimation(true)
                .setListener(this)
                .performClick(false)
                .setInfoText(getString(R.string.tutorial_tender_detail))
                .setTarget(view)
                .dismissOnTouch(true)
                .setCloseButtonEnable(true)
                .setUsageId("intro_focus_bid")
                .show();
    }

    /**
     * Finishes with RESULT_OK rather than a cancel code, so the caller must check
     * RES_IS_TENDER_LOAD_ERROR to see that loading failed.
     */
    private void setResponseError(String errorMessage) {
        Intent intent = new Intent();
        intent.putExtra(RES_IS_TENDER_LOAD_ERROR, true);
        intent.putExtra(RES_TENDER_ERROR, errorMessage);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Fills every detail view from the response, then applies compatibility styling, chooses the
     * analytics screen and shows the intro.
     */
    private void bindDetail(TenderDetail item) {
        this.item = item;
        // Sends the pixel event with this tender's number and price as soon as a detail is bound.
        WebnakAnalytics.sendPixelEvent(item.getTenderNumber(), item.getPrice());
        tv_download_city.setText(item.getArrival());
        // The separator is appended to the city view so that the city and district views read as
        // "city / district" across two views.
        tv_download_city.append(" / ");
        tv_download_district.setText(item.getArrivalTown());
        tv_load_city.setText(item.getDeparture());
        tv_load_city.append(" / ");
        tv_load_district.setText(item.getDepartureTown());
        tv_vehicle.setText(item.getVehicleType());
        // The footer is made visible only after a detail has loaded.
        footerView.setVisibility(View.VISIBLE);

        // For example, a price of 1500 shows "1500 TL + KDV".
        footerView.setPriceText(item.getPrice() + " TL + KDV");

        tv_tonnage.setText(item.getLoadTonnage());
        tv_tonnage.append(" Ton");

        tv_load_date.setText(item.getLoadDate());

        // The server's compatibility flag applies the red styling even when the caller passed
        // compatible, though only for TENDER_LIST.
        if (mType == DetailType.TENDER_LIST && !item.isCompatible()) {
            rl_header.setBackgroundResource(R.drawable.ic_map_detail_red);
            footerView.error(getString(R.string.your_vehicle_not_compatibile));
            tv_capacity.setTextColor(ContextCompat.getColor(this, R.color.card_red));
            tv_tonnage.setTextColor(ContextCompat.getColor(this, R.color.card_red));
        }

        // An empty comment shows "-" so the description field is never blank.
        if (isEmpty(item.getComment())) {
            tv_desc.setText("-");
        } else {
            tv_desc.setText(item.getComment());
        }

        // Without a trailer type, the trailer title is hidden.
        if (TextUtils.isEmpty(item.getTrailerType())) {
            tv_trailer_title.setVisibility(View.GONE);
        } else {
            tv_trailer.setText(item.getTrailerType());
        }

        //parçaysa
        if (item.isPartial()) {
            // A partial load shows volume, package count and dimensions on two lines. For example,
            // volume 3 and 5 packages of 40, 60 and 80 give "Parça Yük 3 m³" and then "5 Adet
            // 40x60x80 cm".
            String stringBuilder = "Parça Yük " + item.getLoadVolume() + " m³\n" + item.getPackageAmount() + " Adet " +
                    item.getPackageWidth() +
                    "x" +
                    item.getPackageLength() +
                    "x" +
                    item.getPackageHeight() +
                    " cm";
            tv_capacity.setText(stringBuilder);
        } else {
            // A full load shows only the volume followed by " m³".
            tv_capacity.setText(item.getLoadVolume());
            tv_capacity.append(" m³");
        }

        // Exactly one analytics screen is sent. Compatibility is checked first, so an incompatible
        // item never gets the instant-load button label even if isShowLoadDialog is true.
        if (!item.isCompatible()) {
            sendScreenAnly(getString(R.string.anly_tender_detail));
        } else if (item.isShowLoadDialog()) {

            footerView.lightButtonText(getString(R.string.instant_load));
            sendScreenAnly(getString(R.string.anly_send_instant_load_screen));

        } else {
            sendScreenAnly(getString(R.string.anly_tender_detail_default));
        }

        // The intro is shown only for compatible items, and it focuses the footer's light bid
        // button.
        if (item.isCompatible()) {
            showIntro(footerView.getLightButton());
        }

    }

    @OnClick(R.id.ibtn_close)
    void onClickedClose() {
        onBackPressed();
    }

    /**
     * Reached when a validated bid comes back with code 900. The default text replaces every "@"
     * in the resource string with the vehicle type, and a non-empty server message replaces the
     * whole text. Confirming resends the bid with validate false, and declining does nothing.
     */
    private void showTrailerTypeDialog(String resultMessage) {

        sendEventAnly(getString(R.string.anly_trailer_dialog), getString(R.string.anly_open));

        // runOnUiThread runs the dialog code at once when the caller is already on the UI thread,
        // as callBid's main-thread callback is.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String description = getString(R.string.send_bid_trailer_type).replace("@", item.getVehicleType());
                if (!isEmpty(resultMessage)) {
                    description = resultMessage;
                }
                showInfo("Kasa Uyumlu Değil", description, "Yükle!", "Vazgeç")
                        .setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
                            @Override
                            public void onClickedNegative(DialogInterface dialog, AlertDialog parent) {

                            }

                            @Override
                            public void onClickedPositive(DialogInterface dialog, AlertDialog parent) {
                                sendBid(false);
                                sendEventAnly(getString(R.string.anly_trailer_dialog), getString(R.string.anly_ok));
                            }
                        });
            }
        });
    }

    /**
     * Logs the bid event with the user id right after starting the request, without waiting for
     * the answer.
     */
    private void sendBid(boolean validate) {
        callBid(validate);
        sendEventAnly(getString(R.string.anly_bid), getString(R.string.anly_ok), dimens.getUserId());

    }

    /**
     * Sends the tender number with the validate flag. Codes -1 and 1 end the screen as an error.
     * An unsuccessful 900 opens the trailer dialog, and a success opens the success dialog. Any
     * other unsuccessful code shows nothing.
     */
    private void callBid(final boolean validate) {
        SendRequest request = new SendRequest(validate, item.getTenderNumber());
        api.sendBid(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {

                    @Override
                    public Context getContext() {
                        return TenderDetailActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(WBaseResponse response) {
                        if (response.resultCode == -1 || response.resultCode == 1) {
                            setResponseError(response.resultMessage);
                        } else {

                            if (!response.isSuccess() && response.resultCode == 900) {
                                showTrailerTypeDialog(response.resultMessage);
                            } else {
                                if (response.isSuccess()) {
                                    showSuccessResponseDialog(response);
                                }
                            }

                        }
                    }

                    @Override
                    public boolean selfService() {
                        return true;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only the resend from the trailer dialog (validate false) logs this
                        // second bid event, after the request stream completes.
                        if (!validate) {
                            sendEventAnly(getString(R.string.anly_bid), getString(R.string.anly_trailer_dialog), dimens.getUserId());

                        }
                    }
                });
    }

    /**
     * A non-null game result finishes with RESULT_OK at once. Otherwise a dialog that cannot be
     * cancelled shows the server message, or the default success text when the message is null,
     * and finishes with RESULT_OK on OK.
     */
    private void showSuccessResponseDialog(WBaseResponse response) {

        if (response.getGameResult() != null) {
            setResult(RESULT_OK);
            finish();
        } else {
            String description = getString(R.string.bid_arrived_success);
            if (response.resultMessage != null) {
                description = response.resultMessage;
            }
            showInfoNotCancelable(getString(R.string.bid_success_title), description, getString(R.string.btn_ok))
                    .setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
                        @Override
                        public void onClickedNegative(DialogInterface dialog, AlertDialog parent) {

                        }

                        @Override
                        public void onClickedPositive(DialogInterface dialog, AlertDialog parent) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only while this screen is in the foreground. It is set after
        // super.onResume and cleared before super.onPause.
        WebnakApplication.getInstance().isDriverRun = true;
    }

    @Override
    protected void onPause() {
        WebnakApplication.getInstance().isDriverRun = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Launches without a result and without IS_ACTIVE, so the tender counts as compatible.
     * CLEAR_TOP closes any activities above an existing instance of this screen in the task.
     */
    public static void startActivity(Context context, String tenderNumber, DetailType detailType) {
        Intent intent = new Intent(context, TenderDetailActivity.class);
        intent.putExtra(TENDER_NUMBER, tenderNumber);
        intent.putExtra(DETAIL_TYPE, detailType.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The only launcher that passes the compatibility flag. The caller receives setResponseError
     * or RESULT_OK results under requestCode.
     */
    public static void startActivityResult(boolean isCompability, Activity context, String tenderNumber, DetailType detailType, int requestCode) {
        Intent intent = new Intent(context, TenderDetailActivity.class);
        intent.putExtra(TENDER_NUMBER, tenderNumber);
        intent.putExtra(DETAIL_TYPE, detailType.ordinal());
        intent.putExtra(IS_ACTIVE, isCompability);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Like startActivityResult, but without IS_ACTIVE, so handleIntent defaults compatibility to
     * true.
     */
    public static void startActivityResultNotif(Activity context, String tenderNumber, DetailType detailType, int requestCode) {
        Intent intent = new Intent(context, TenderDetailActivity.class);
        intent.putExtra(TENDER_NUMBER, tenderNumber);
        intent.putExtra(DETAIL_TYPE, detailType.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * The ordinal travels through the intent, so reordering these constants changes how
     * DETAIL_TYPE is read back.
     */
    enum DetailType {
        NEAR_LOADS, TENDER_LIST
    }

}
