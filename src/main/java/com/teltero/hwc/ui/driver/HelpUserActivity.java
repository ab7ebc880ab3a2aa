/*
 * Driver help screen with a menu of billing, blog, agreement, privacy, personal-data and terms
 * entries and a free-text complaint form. setUi injects the API, builds the menu on lv with this
 * activity as the selection listener, and recolours the send label as the message changes. Sending
 * posts the message and leaves the label unclickable until the call finishes; success also clears
 * the field and closes the keyboard. onResume and onPause set and clear the application-wide
 * isDriverRun flag.
 */
package com.teltero.hwc.ui.driver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.SendComplaintReq;
import com.teltero.hwc.model.SimpleMenu;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.ui.BillingInfoActivity;
import com.teltero.hwc.ui.CoverPersonalDataActivity;
import com.teltero.hwc.ui.PrivacyUserActivity;
import com.teltero.hwc.ui.ScreenType;
import com.teltero.hwc.ui.TransportationAgreementActivity;
import com.teltero.hwc.ui.company.CompanyTransportationAgreementActivity;
import com.teltero.hwc.widgets.EditTextValidator;
import com.teltero.hwc.widgets.TextViewCustom;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class HelpUserActivity extends AppActivity implements SimpleMenu.OnMenuItemSelectListener {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.etv_message)
    EditTextValidator etv_message;
    @BindView(R.id.tv_send)
    TextViewCustom tv_send;

    @Inject
    Api mApi;

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Must run before any send, because onClickedSend uses mApi.
        Injector.getInstance(this).inject(this);

        etv_message.setValidatorOnlyReset();


        tv_toolbar_title.setText(getString(R.string.help));

        SimpleMenu.Builder builder = new SimpleMenu.Builder(this);
        builder.withListView(lv)
                .addItem(com.teltero.hwc.model.MenuItem.BILLING_INFO)
                .addItem(com.teltero.hwc.model.MenuItem.WEBNAK_BLOG)
                .addItem(com.teltero.hwc.model.MenuItem.TRANSPORTATION_AGREEMENT)
                .addItem(com.teltero.hwc.model.MenuItem.PRIVACY_POLICY)
                .addItem(com.teltero.hwc.model.MenuItem.COVER_PERSONAL_DATA)
                .addItem(com.teltero.hwc.model.MenuItem.TERM_OF_USE)
                .setMenuItemSelectListener(this);

        SimpleMenu simpleMenu = builder.build();
        simpleMenu.init();

        etv_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText("") done after a successful send,
                // which turns the label back to contact_color.
                checkValidation();
            }
        });
    }

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_help_driver_screen);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    /**
     * Colours only: any text at all, e.g. a single space of length 1, turns the label blue, while
     * an empty field uses contact_color; sending does its own emptiness check.
     */
    private void checkValidation() {
        if (etv_message.getTextString().length() > 0) {
            tv_send.setTextColor(getResources().getColor(R.color.webnak_text_blue));
        } else {
            tv_send.setTextColor(getResources().getColor(R.color.contact_color));

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_help_user;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button triggers back navigation; other items go straight to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the flag is true only between onResume and onPause of
        // this screen.
        WebnakApplication.getInstance().isDriverRun = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebnakApplication.getInstance().isDriverRun = true;
    }

    /**
     * The blog and SSS entries open external URLs through ACTION_VIEW; the other entries start
     * in-app screens, passing ScreenType.DRIVER where the starter takes a screen type.
     */
    @Override
    public void onSelectedMenuItem(com.teltero.hwc.model.MenuItem item) {
        switch (item) {
            case WEBNAK_BLOG:
                // The analytics event is sent before the browser is opened.
                sendEventAnly(getString(R.string.anly_blog), getString(R.string.anly_blog));
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.campaigns_link_company))));
                break;
            case SSS:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sss_link))));

                break;
            case BILLING_INFO:
                BillingInfoActivity.startActivity(this , ScreenType.DRIVER);
                break;
            case COVER_PERSONAL_DATA:
                CoverPersonalDataActivity.start(this,CoverPersonalDataActivity.class);
                break;
            case PRIVACY_POLICY:
                PrivacyUserActivity.start(this, PrivacyUserActivity.Type.PRIVACY, ScreenType.DRIVER);
                break;
            case TERM_OF_USE:
                PrivacyUserActivity.start(this, PrivacyUserActivity.Type.USER_AGREEMENT, ScreenType.DRIVER);
                break;
            case TRANSPORTATION_AGREEMENT:
                TransportationAgreementActivity.startActivity(this, ScreenType.DRIVER);
                break;
            case PRODUCER_TRANSPORTATION_AGREEMENT:
                CompanyTransportationAgreementActivity.start(this, CompanyTransportationAgreementActivity.class);
                break;
        }
    }


    @OnClick(R.id.tv_send)
    void onClickedSend() {

        // Kept final so the success callback can include the sent text in its analytics event.
        final String message = etv_message.getTextString();

        // An empty message shows an inline error, logs an analytics error event and sends nothing.
        if (isEmpty(message)) {
            etv_message.showErr(getString(R.string.err_complaint_message_empty));
            sendEventAnly(getString(R.string.anly_send_message), getString(R.string.anly_error), getString(R.string.err_complaint_message_empty));
            return;
        }

        SendComplaintReq body = new SendComplaintReq(message);
        // The request runs on an io thread and its callbacks run on the main thread, so they can
        // update views.
        mApi.sendComplaint(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public Context getContext() {
                        return HelpUserActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse response) {
                        sendEventAnly(getString(R.string.anly_send_message),getString(R.string.anly_send_message),message);
                        To.toastLong(HelpUserActivity.this, getString(R.string.your_complaint_send));
                        // Both callbacks re-enable the label, which is disabled once the request
                        // is subscribed.
                        tv_send.setClickable(true);
                        etv_message.setText("");
                        WebnakTools.closeKeyboard(HelpUserActivity.this);

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        sendEventAnly(getString(R.string.anly_send_message), getString(R.string.anly_error), e.getMessage());
                        tv_send.setClickable(true);

                    }
                });
        // The callbacks are delivered on the main thread, so they cannot run before this line, and
        // their re-enable is never overwritten by it.
        tv_send.setClickable(false);

    }
}
