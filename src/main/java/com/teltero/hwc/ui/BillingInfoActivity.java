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
import com.teltero.hwc.model.BillingInfo;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.widgets.TextViewCustom;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the billing (invoice) information loaded through the Api. The screen type only picks the
 * analytics hit name.
 */
public class BillingInfoActivity extends AppActivity {

    private static final String EXTRA_SCREEN_TYPE = "SCREEN_TYPE";
    @Inject
    Api mApi;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_billing_info)
    TextViewCustom tv_billing_info;

    private ScreenType mType = ScreenType.DRIVER;

    public static void startActivity(Context context, ScreenType type) {
        Intent starter = new Intent(context, BillingInfoActivity.class);
        // The type is sent as its ordinal, so reordering ScreenType changes what an existing value
        // means.
        starter.putExtra(EXTRA_SCREEN_TYPE, type.ordinal());
        context.startActivity(starter);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_billing_info;
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Must precede srGetBillingInfo, which uses mApi.
        Injector.getInstance(this).inject(this);

        tv_toolbar_title.setText(getString(R.string.billing_info));

        srGetBillingInfo();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Defaults to ordinal 0 (DRIVER) when the extra is absent.
        int intType = intent.getIntExtra(EXTRA_SCREEN_TYPE, 0);
        mType = ScreenType.values()[intType];
    }

    @Override
    protected String getAnalyticHitName() {
        return mType == ScreenType.DRIVER ? getString(R.string.anly_billing_info_ya)
                : getString(R.string.anly_billing_info_yv);
    }

    private void srGetBillingInfo() {
        mApi.invoiceInformion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<BillingInfo>>() {
                    @Override
                    public Context getContext() {
                        return BillingInfoActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse<BillingInfo> model) {
                        rpBillingInfo(model);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * A null response or result shows the generic error, and an unsuccessful one shows the
     * server's resultMessage. The text is built only otherwise.
     */
    private void rpBillingInfo(WBaseResponse<BillingInfo> model) {
        if (model == null || model.getResult() == null) {
            To.toastLong(this, getString(R.string.an_error_accoured));
        } else if (!model.isSuccess()) {
            To.toastLong(this, model.resultMessage);
        } else {
            tv_billing_info.setText(model.getResult().buildText());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
