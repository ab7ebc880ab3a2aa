/*
 * Runs the company help screen: a list of information entries that open other screens or web
 * pages, plus a text box for sending a complaint to the server. The overridden getters supply the
 * layout, transition and analytics screen name. setUi wires up the menu, event bus registration
 * and a text watcher. Sending checks that the text is non-empty and disables the send view while
 * the request runs on an IO thread. It restores the view on the main thread whether the request
 * succeeds or fails. mApi is filled by Injector in onCreate.
 */
package com.teltero.hwc.ui.company;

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
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.ui.BillingInfoActivity;
import com.teltero.hwc.ui.CoverPersonalDataActivity;
import com.teltero.hwc.ui.PrivacyUserActivity;
import com.teltero.hwc.ui.ScreenType;
import com.teltero.hwc.ui.TransportationAgreementActivity;
import com.teltero.hwc.widgets.EditTextValidator;
import com.teltero.hwc.widgets.TextViewCustom;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HelpCompanyActivity extends AppActivity implements SimpleMenu.OnMenuItemSelectListener{


    /**
     * Bound fields are package-private because HelpCompanyActivity_ViewBinding, in the same
     * package, assigns them directly.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.etv_message)
    EditTextValidator etv_message;

    @BindView(R.id.tv_send)
    TextViewCustom tv_send;

    /**
     * Package-private so HelpCompanyActivity_MembersInjector can assign it directly; onClickedSend
     * dereferences it without a null check.
     */
    Api mApi;


    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_help_driver_screen_yv);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_help_user;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }


    @OnClick(R.id.tv_send)
    void onClickedSend() {
        // final so the success callback can capture it.
        final String message = etv_message.getTextString();

        // An empty message stops here with an inline error and an analytics error event, and no
        // request is made.
        if (isEmpty(message)) {
            etv_message.showErr(getString(R.string.err_complaint_message_empty));
            sendEventAnly(getString(R.string.anly_send_message),getString(R.string.anly_error),getString(R.string.err_complaint_message_empty));
            return;
        }

        final SendComplaintReq req = new SendComplaintReq(message);
        // Disabling clicks prevents duplicate complaints while the request is in flight. Both
        // callbacks turn clicks back on, so a failure leaves the view usable.
        tv_send.setClickable(false);
        // The request runs on the IO scheduler and results arrive on the main thread, which the
        // callbacks need because they touch views.
        mApi.sendComplaint(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public Context getContext() {
                        return HelpCompanyActivity.this;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the text stays in the box so the user can retry, and the
                        // analytics event carries the message under the error label.
                        sendEventAnly(getString(R.string.anly_send_message),getString(R.string.anly_error),req.getMessage());
                        tv_send.setClickable(true);
                    }

                    @Override
                    public void onSuccess(WBaseResponse response) {
                        tv_send.setClickable(true);
                        // Clearing the text fires the watcher, so checkValidation recolors the
                        // send view back to contact_color.
                        etv_message.setText("");
                        sendEventAnly(getString(R.string.anly_send_message),getString(R.string.anly_send_message),message);
                        To.toastLong(HelpCompanyActivity.this, getString(R.string.your_complaint_send));
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills mApi and has to stay here, ahead of any user interaction that could
        // reach onClickedSend.
        Injector.getInstance(this).inject(this);
        setSupportActionBar(toolbar);

    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Home leaves the screen through onBackPressed, and the item is still passed to super
        // afterwards.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // make sure to unregister when destroying Activity
        // Do not remove this!
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // isDriverRun is true only while this screen is resumed: onResume sets it after super, and
        // onPause clears it before super.
        WebnakApplication.getInstance().isDriverRun = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebnakApplication.getInstance().isDriverRun = true;
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // make sure to register any Activity that needs to receive events
        EventBusManager.getInstance().register(this);


        tv_toolbar_title.setText(getString(R.string.help));
        etv_message.setValidatorOnlyReset();
        // The menu shows these six entries in this order, and selecting one calls
        // onSelectedMenuItem on this activity.
        SimpleMenu.Builder menuBuilder = new SimpleMenu.Builder(this);

        menuBuilder.withListView(lv)
                .addItem(com.teltero.hwc.model.MenuItem.BILLING_INFO)
                .addItem(com.teltero.hwc.model.MenuItem.SSS)
                .addItem(com.teltero.hwc.model.MenuItem.TRANSPORTATION_AGREEMENT)
                .addItem(com.teltero.hwc.model.MenuItem.PRIVACY_POLICY)
                .addItem(com.teltero.hwc.model.MenuItem.COVER_PERSONAL_DATA)
                .addItem(com.teltero.hwc.model.MenuItem.TERM_OF_USE)
                .setMenuItemSelectListener(this);

        SimpleMenu menu = menuBuilder.build();
        menu.init();

        // Only afterTextChanged does work, recoloring the send view on every edit. The send view
        // stays clickable when the box is empty, because onClickedSend does the real check.
        etv_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                checkValidation();
            }
        });
    }

    @Override
    public void onSelectedMenuItem(com.teltero.hwc.model.MenuItem menuItem) {

        // Each case opens either an in-app screen with ScreenType.COMPANY or a browser intent
        // built from a string resource; items without a case do nothing.
        switch (menuItem) {


            case TERM_OF_USE:
                PrivacyUserActivity.start(this, PrivacyUserActivity.Type.USER_AGREEMENT, ScreenType.COMPANY);
                break;


            case WEBNAK_BLOG:
                sendEventAnly(getString(R.string.anly_blog), getString(R.string.anly_blog));
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.campaigns_link_company))));
                break;

            case PRIVACY_POLICY:
                PrivacyUserActivity.start(this, PrivacyUserActivity.Type.PRIVACY, ScreenType.COMPANY);
                break;

            case PRODUCER_TRANSPORTATION_AGREEMENT:
                CompanyTransportationAgreementActivity.start(this, CompanyTransportationAgreementActivity.class);
                break;
            case BILLING_INFO:
                BillingInfoActivity.startActivity(this, ScreenType.COMPANY);
                break;

            case SSS:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.sss_link))));
                break;
            case TRANSPORTATION_AGREEMENT:
                TransportationAgreementActivity.startActivity(this, ScreenType.COMPANY);
                break;

            case COVER_PERSONAL_DATA:
                CoverPersonalDataActivity.start(this, CoverPersonalDataActivity.class);
                break;
        }
    }


    /**
     * The color only hints whether there is something to send: non-empty text gives
     * webnak_text_blue, and empty text gives contact_color.
     */
    private void checkValidation() {
        if (etv_message.getTextString().length() > 0) {
            tv_send.setTextColor(getResources().getColor(R.color.webnak_text_blue));
        } else {
            tv_send.setTextColor(getResources().getColor(R.color.contact_color));
        }
    }
}
