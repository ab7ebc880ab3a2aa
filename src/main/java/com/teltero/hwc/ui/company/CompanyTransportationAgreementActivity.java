/*
 * Shows the transportation agreement. setUi registers with the event bus, injects the Api, sets
 * the toolbar title and requests the agreement. On success
 * ProducerTransportationAgreement.buildText turns the result into the text shown in tv_agreement.
 * The request runs on the io scheduler and its result arrives on the main thread, so views can be
 * updated directly. The activity unregisters from the event bus on destroy, and the home button
 * acts as back.
 */
package com.teltero.hwc.ui.company;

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
import com.teltero.hwc.model.ProducerTransportationAgreement;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.widgets.TextViewCustom;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CompanyTransportationAgreementActivity extends AppActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_agreement)
    TextViewCustom tv_agreement;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    /**
     * Filled by Injector in setUi and read by srGetTransportationAgreement, so injection must come
     * first.
     */
    @Inject
    Api mApi;

    /**
     * A response or result that is null is ignored. An unsuccessful response shows its
     * resultMessage as a long toast, and a failed request changes nothing on screen.
     */
    private void srGetTransportationAgreement() throws Exception {
        mApi
                .producerTransportationAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<ProducerTransportationAgreement>>() {
                    @Override
                    public void onSuccess(WBaseResponse<ProducerTransportationAgreement> response) {
                        if (response != null && response.getResult() != null) {
                            if (!response.isSuccess()) {
                                To.toastLong(CompanyTransportationAgreementActivity.this, response.resultMessage);
                            } else {
                                String agreement = response.getResult().buildText();
                                tv_agreement.setText(agreement);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public Context getContext() {
                        // Gives WSubscriber the activity as its context.
                        return CompanyTransportationAgreementActivity.this;
                    }
                });
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        // Must precede the request below, which dereferences mApi.
        Injector.getInstance(this).inject(this);

        tv_toolbar_title.setText(getString(R.string.transportation_agreement));

        // Exceptions thrown while setting up the request are only printed, and the screen stays
        // open.
        try {
            srGetTransportationAgreement();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_transportation_agreement_company);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_company_transportation_agreement;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts as back, and the event is still passed to the superclass afterwards.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
