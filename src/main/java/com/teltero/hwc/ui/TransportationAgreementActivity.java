/*
 * Shows the transportation agreement as text. The screen type arrives as an enum ordinal extra and
 * only selects the analytics hit name. setUi injects the Api, sets the title and requests the
 * agreement. A successful result is rendered through its buildText; an empty or unsuccessful
 * response shows a long toast, and a failed request changes nothing on screen.
 */
package com.teltero.hwc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.Contract;
import com.teltero.hwc.model.TransportationAgreement;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.widgets.TextViewCustom;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransportationAgreementActivity extends AppActivity {

    private static final String EXTRA_SCREEN_TYPE = "SCREEN_TYPE";
    @Inject
    Api mApi;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_agreement)
    TextViewCustom tv_agreement;

    /**
     * Used until handleIntent replaces it from the extra.
     */
    private ScreenType mType = ScreenType.DRIVER;

    public static void startActivity(Context context, ScreenType type) {
        Intent starter = new Intent(context, TransportationAgreementActivity.class);
        // Only the ordinal is sent, so the value read back depends on ScreenType's declaration
        // order.
        starter.putExtra(EXTRA_SCREEN_TYPE, type.ordinal());
        context.startActivity(starter);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transportation_agreement;
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        Injector.getInstance(this).inject(this);

        tv_toolbar_title.setText(getString(R.string.transportation_agreement));

        // Any exception thrown while building or subscribing the request is printed and swallowed,
        // leaving the agreement text unset.
        try {
            srGetTransportationAgreement();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        int intType = intent.getIntExtra(EXTRA_SCREEN_TYPE, 0);
        // A missing extra reads as 0, the first declared ScreenType.
        mType = ScreenType.values()[intType];
    }

    @Override
    protected String getAnalyticHitName() {
        return mType == ScreenType.DRIVER ? getString(R.string.anly_transport_agreement_ya)
                : getString(R.string.anly_transport_agreement_yv);
    }

    private void srGetTransportationAgreement() throws Exception {
        mApi.transportationAgreement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<TransportationAgreement>>() {
                    @Override
                    public Context getContext() {
                        return TransportationAgreementActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<TransportationAgreement> model) {
                        rpTransportationAgreement(model);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    /**
     * Checks run in order: a null response or result gives a generic toast, isSuccess false toasts
     * resultMessage, and only then is the text shown. Any Contract result is accepted.
     */
    private void rpTransportationAgreement(WBaseResponse<? extends Contract> model) {
        if (model == null || model.getResult() == null) {
            To.toastLong(this, getString(R.string.an_error_accoured));
        } else if (!model.isSuccess()) {
            To.toastLong(this, model.resultMessage);
        } else {
            String text = model.getResult().buildText();
            tv_agreement.setText(text);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's home arrow, triggers back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
