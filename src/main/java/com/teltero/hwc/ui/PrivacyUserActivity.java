/*
 * Shows either the privacy policy or the user agreement as text fetched from the server. start
 * encodes both enums as ordinals; handleIntent turns them back into mType and mScreenType. setUi
 * injects mApi, sets the toolbar title and requests the matching document. Both request methods
 * hand their reply to rpPrivacyOrAgreement, which shows an error toast or the text built by the
 * Contract result. mScreenType only chooses between the company and driver analytics hit names.
 */
package com.teltero.hwc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.Contract;
import com.teltero.hwc.model.PrivacyPolicy;
import com.teltero.hwc.model.UserAgreement;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrivacyUserActivity extends AppActivity {

    private static final String EXT_TYPE = "EXT_TYPE";
    private static final String EXT_SCREEN_TYPE = "SCREEN_TYPE";

    private Type mType;
    private ScreenType mScreenType;

    @Inject
    Api mApi;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    /**
     * Both enums travel as ordinals, so reordering Type or ScreenType changes how existing intents
     * are read back.
     */
    public static void start(@NonNull Context mContext, @NonNull Type type, ScreenType screenType) {
        Intent intent = new Intent(mContext, PrivacyUserActivity.class);
        intent.putExtra(EXT_TYPE, type.ordinal());
        intent.putExtra(EXT_SCREEN_TYPE, screenType.ordinal());

        mContext.startActivity(intent);
    }

    @Nullable
    @Override
    protected String getAnalyticHitName() {
        // Four names are possible: agreement or privacy, crossed with company or driver; any
        // screen type other than COMPANY counts as driver.
        if (mType == Type.USER_AGREEMENT) {
            return mScreenType == ScreenType.COMPANY ? getString(R.string.anly_user_agreement_company)
                    : getString(R.string.anly_user_agreement_driver);
        } else {
            return mScreenType == ScreenType.COMPANY ? getString(R.string.anly_privacy_company)
                    : getString(R.string.anly_privacy_driver);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_privacy_user;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        // Missing extras default to ordinal 0, which is PRIVACY and DRIVER; an ordinal outside the
        // enum's range throws when indexed below.
        final int typeOrdinal = intent.getIntExtra(EXT_TYPE, 0);
        final int screenTypeOrdinal = intent.getIntExtra(EXT_SCREEN_TYPE, 0);

        mType = Type.values()[typeOrdinal];
        mScreenType = ScreenType.values()[screenTypeOrdinal];
    }

    @Override
    protected void setUi(@Nullable Bundle savedInstanceState) {

        // Injection must come before the switch, because both request methods dereference mApi
        // immediately.
        Injector.getInstance(this).inject(this);

        // Relies on mType having been set from the intent; a null value would make this switch
        // throw.
        switch (mType) {
            case PRIVACY:
                tv_toolbar_title.setText(getString(R.string.privacy_policy));
                srGetUserPrivacy();
                break;
            case USER_AGREEMENT:
                tv_toolbar_title.setText(getString(R.string.user_agreement));
                srGetUserAgreement();
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
    }

    @Nullable
    @Override
    protected AnimType getAnimType() {
        return null;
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

    /**
     * Runs the request on the io scheduler and handles the reply on the main thread, so
     * rpPrivacyOrAgreement can update views.
     */
    private void srGetUserAgreement() {
        mApi.userAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<UserAgreement>>() {

                    @Override
                    public Context getContext() {
                        return PrivacyUserActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(@Nullable WBaseResponse<UserAgreement> response) {
                        rpPrivacyOrAgreement(response);
                    }
                });
    }

    private void srGetUserPrivacy() {
        mApi.privacyPolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<PrivacyPolicy>>() {

                    @Override
                    public Builder showProgress(Builder builder) {
                        return super.showProgress(builder);
                    }

                    @Override
                    public Context getContext() {
                        return PrivacyUserActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(@Nullable WBaseResponse<PrivacyPolicy> response) {
                        rpPrivacyOrAgreement(response);
                    }
                });
    }

    /**
     * Accepts either document type through the Contract bound, so one method serves both requests.
     */
    private void rpPrivacyOrAgreement(@Nullable WBaseResponse<? extends Contract> response) {

        // A missing response or result shows a generic error; this check comes first, so a failed
        // reply without a result never reaches the server message.
        if (response == null || response.getResult() == null) {
            To.toastLong(this, getString(R.string.an_error_accoured));
            return;
        }
        if (!response.isSuccess()) {
            // Shows the server's own message when the call reports failure but still carried a
            // result.
            To.toastLong(this, response.resultMessage);
            return;
        }

        // The displayed text comes entirely from the result's buildText.
        final String text = response.getResult().buildText();
        tv_privacy.setText(text);
    }

    /**
     * Selects which document is fetched and titled; start stores it as its ordinal.
     */
    public enum Type {
        PRIVACY, USER_AGREEMENT
    }
}
