/*
 * Company sign-up screen. It validates name, surname, password, company name, phone, e-mail and
 * terms consent in that order, stopping at the first failure with an error, a focus move and an
 * analytics error event. A valid form sends a register request. On success it logs in with the
 * phone number and password, caches the returned user, fetches analytics dimensions, stores the
 * login and opens CompanyActivity as a fresh task. The mIsRegistering flag blocks a second
 * submission while this chain runs and is cleared when it fails or completes.
 */
package com.teltero.hwc.ui.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.RegisterCompanyRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.FormatHelper;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.widgets.EditTextValidator;
import com.teltero.hwc.widgets.TextViewCustom;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CompanyRegisterActivity extends AppActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.etv_phone_number)
    EditTextValidator etv_phone_number;

    @Inject
    Api api;

    @BindView(R.id.ietl_email)
    EditTextValidator ietl_email;

    @BindView(R.id.tv_user_rule_desc)
    TextViewCustom tv_user_rule_desc;

    @BindView(R.id.ietl_name)
    EditTextValidator ietl_name;

    @BindView(R.id.ietl_surname)
    EditTextValidator ietl_surname;

    @BindView(R.id.cb_term_confirm)
    CheckBox cb_term_confirm;

    @BindView(R.id.ietl_company_name)
    EditTextValidator ietl_company_name;

    @BindView(R.id.ietl_new_password)
    EditTextValidator ietl_password;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getAnalyticHitName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_company_register;
    }

    /**
     * Injection runs last here; api is first read after a tap, by which point it has been set.
     */
    @Override
    protected void setUi(Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        buildAgreementAndPrivacy(tv_user_rule_desc);
        buildConstraints();
        ietl_name.requestFocus();
        Injector.getInstance(this).inject(this);
    }

    /**
     * Keeps the membership analytics event to at most one send per activity instance.
     */
    private boolean mIsMemberAnalyticsSend = false;

    private void buildConstraints() {

        EditTextValidator ietlName = ietl_name;
        EditTextValidator ietlSurname = ietl_surname;
        EditTextValidator ietlEmail = ietl_email;
        EditTextValidator ietlPassword = ietl_password;
        EditTextValidator ietlCompanyName = ietl_company_name;

        // Masks the password as it is typed.
        ietlPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        /** isim**/
        ietlName.setErrEmpty(getString(R.string.err_name_empty));
        // Each text field gets an empty-input message and a setValidator call with two numeric
        // bounds and a message. E-mail only gets setValidatorOnlyReset, because its format is
        // checked in onClickedSend with isValidEmail.
        ietlName.setValidator(2, 40, getString(R.string.err_name_lenght), true);

        /** Soyisim**/
        ietlSurname.setErrEmpty(getString(R.string.err_surname_empty));
        ietlSurname.setValidator(2, 40, getString(R.string.err_surname_lenght), true);

        // Pressing Next on the surname keyboard jumps to the password field; returning false still
        // lets the default editor action run.
        ietlSurname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        ietl_password.requestLayout();
                        ietl_password.requestFocus();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        /** phone  **/
        etv_phone_number.setErrEmpty(getString(R.string.err_phone_empty));
        // Only the 1 and 40 bounds apply here; the exact ten-digit and leading-5 rules are
        // enforced later in onClickedSend.
        etv_phone_number.setValidator(1, 40, getString(R.string.err_phone_empty), true);

        /** e-mail   **/
        ietlEmail.setValidatorOnlyReset();
        ietlEmail.setErrEmpty(getString(R.string.err_email_empty));

        /** şifre  **/
        ietlPassword.setErrEmpty(getString(R.string.err_password_empty));
        ietlPassword.setValidator(4, 20, getString(R.string.err_password_lenght), true);

        /** firma adı   **/
        ietlCompanyName.setErrEmpty(getString(R.string.err_company_name_empty));
        ietlCompanyName.setValidator(2, 40, getString(R.string.err_company_name_lenght), true);

        ietlEmail.setErrEmpty(getString(R.string.err_email_empty));
    }

    @OnClick(R.id.but_register_send)
    void onClickedSend() {
        // Stays '\0' when the phone is empty; the check below treats that as invalid.
        char phoneNumberFirstChar = '\0';

        // Checks run in a fixed order and stop at the first failure, so only one field error
        // appears per tap.
        if (!ietl_name.isValidAndShowErr()) {
            sendEventError(ietl_name.getErrorMessage());
            focusClear(ietl_name);
            return;
        }

        if (!ietl_surname.isValidAndShowErr()) {
            sendEventError(ietl_surname.getErrorMessage());
            focusClear(ietl_surname);
            return;
        }

        if (!ietl_password.isValidAndShowErr()) {
            sendEventError(ietl_password.getErrorMessage());
            focusClear(ietl_password);
            return;
        }

        if (!ietl_company_name.isValidAndShowErr()) {
            sendEventError(ietl_company_name.getErrorMessage());
            focusClear(ietl_company_name);
            return;
        }

        if (!etv_phone_number.isValidAndShowErr()) {
            sendEventError(etv_phone_number.getErrorMessage());
            focusClear(etv_phone_number);
            return;
        }

        String email = ietl_email.getText().toString();
        String phone = getPhoneNumber();

        // Records the first digit only when there is text, which keeps charAt(0) from running on
        // an empty string.
        if (!isEmpty(phone) && phone.length() > 0) {
            phoneNumberFirstChar = phone.charAt(0);
        }

        // validasyonlar burada.

        if ((phoneNumberFirstChar == '\0') || (phone.length() != 10) || !FormatHelper.isAllNumbers(phone)) {
            // Example: "5321234567" has ten digits and starts with 5, so it passes this check and
            // the next. "05321234567" has 11 characters and fails here. "4321234567" passes here
            // but fails the leading-5 check. An empty phone leaves '\0', which short-circuits
            // before phone.length() is read.
            etv_phone_number.showErr(getString(R.string.err_phone_length));
            sendEventError(etv_phone_number.getErrorMessage());
            focusClear(etv_phone_number);
            return;
        }

        if (phoneNumberFirstChar != '5') {
            etv_phone_number.showErr(getString(R.string.err_not_valid_phone));
            sendEventError(etv_phone_number.getErrorMessage());
            focusClear(etv_phone_number);
            return;
        }

        if (!WebnakTools.isValidEmail(email)) {
            ietl_email.showErr(getString(R.string.err_email_invalid));
            sendEventError(ietl_email.getErrorMessage());
            focusClear(ietl_email);
            return;
        }

        // Missing consent is reported with a long toast and an analytics event, with no field
        // focus change.
        if (!cb_term_confirm.isChecked()) {
            String message = getString(R.string.pls_confirm_terms_and_condition);
            To.toastLong(this, message);
            sendEventError(message);
            return;
        }

        // A tap while a request is in flight is ignored until a failure or the final navigation
        // clears the flag.
        if (!mIsRegistering) {
            mIsRegistering = true;
            callRegister();
        }
    }

    /**
     * True from submission until the register and login chain fails or finishes; all writes happen
     * on the main thread.
     */
    private boolean mIsRegistering;

    private void callRegister() {

        // documentCheck is always true here, because onClickedSend calls this only when the box is
        // checked.
        RegisterCompanyRequest request = new RegisterCompanyRequest();
        request.firstName = ietl_name.getText().toString();
        request.mobilePhone = getPhoneNumber();
        request.email = ietl_email.getText().toString();
        request.lastName = ietl_surname.getText().toString();
        request.userPassword = ietl_password.getText().toString();
        request.companyName = ietl_company_name.getText().toString();
        request.documentCheck = cb_term_confirm.isChecked();

        // observeOn(Schedulers.io()) makes apply run on an IO thread, which is why the failure
        // branch posts its UI work through runOnUiThread.
        api.register(request).observeOn(Schedulers.io()).flatMap(new Function<WBaseResponse, ObservableSource<WBaseResponse<User>>>() {
            @Override
            public ObservableSource<WBaseResponse<User>> apply(final WBaseResponse response) throws Exception {

                if (response.isSuccess()) {
                    // The login username is the phone number, not the e-mail.
                    String username = getPhoneNumber();
                    String password = ietl_password.getText().toString();

                    LoginRequest login = new LoginRequest(username, password);
                    return api.authenticate(login);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsRegistering = false;
                        sendEventError(response.resultMessage);
                        Toast.makeText(CompanyRegisterActivity.this, response.resultMessage, Toast.LENGTH_SHORT).show();
                    }
                });
                // Emits nothing, so the subscriber below receives no item and the flow stops after
                // the error toast.
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<User>>() {
                    @Override
                    public void onSuccess(WBaseResponse<User> item) {
                        // Caches the logged-in user under "user:key" before the analytics step.
                        PaperBook.getInstance().write("user:key", item.getResult());
                        handleResponse();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Clears the guard so the user can submit again after a network or login
                        // error.
                        mIsRegistering = false;
                    }

                    @Override
                    public Context getContext() {
                        return CompanyRegisterActivity.this;
                    }
                });
    }

    private void handleResponse() {

        // Repeats the injection from setUi before api is used again.
        Injector.getInstance(this).inject(this);
        api.analyticsDimensions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

                .subscribe(new WSubscriber<WBaseResponse<AnalyticsDimensions>>() {
                    @Override
                    public void onSuccess(WBaseResponse<AnalyticsDimensions> item) {
                        // A null response is handled like a failure.
                        saveAndStartCompanyActivity(item != null ? item.getResult() : null);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Analytics dimensions are optional; a failed request still completes
                        // sign-up.
                        saveAndStartCompanyActivity(null);
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        // Passes the builder back with isShow(false) for this follow-up request.
                        return builder.isShow(false);
                    }

                    @Override
                    public Context getContext() {
                        return CompanyRegisterActivity.this;
                    }
                });
    }

    private void saveAndStartCompanyActivity(AnalyticsDimensions analyticsDimensions) {
        // Falls back to user id "-1" when no dimensions arrived.
        if (analyticsDimensions == null) {
            analyticsDimensions = new AnalyticsDimensions();
            analyticsDimensions.setUserId("-1");
        }

        if (!mIsMemberAnalyticsSend) {
            sendEventAnly(getString(R.string.anly_member_company), getString(R.string.anly_membership), analyticsDimensions.getUserId());
            mIsMemberAnalyticsSend = true;
        }

        // Hides the keyboard before storing the login and switching screens.
        WebnakTools.closeKeyboard(this);
        PaperBook.getInstance().login(getPhoneNumber(), ietl_password.getTextString(), analyticsDimensions);

        Intent intent = new Intent(this, CompanyActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so pressing back in
        // CompanyActivity does not return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        // Clears the guard last, after navigation has been started.
        mIsRegistering = false;
    }

    private void sendEventError(String err) {
        // Tags each validation or server error with the company-membership category so it can be
        // told apart from the membership success event.
        sendEventAnly(getString(R.string.anly_member_company), getString(R.string.anly_error), err);
    }

    private String getPhoneNumber() {
        return etv_phone_number.getTextString();
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.SLIDE_FROM_BOTTOM;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in setUi.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the bound toolbar as the action bar; its home button then reaches
        // onOptionsItemSelected.
        setSupportActionBar(mToolbar);
        WebnakAnalytics.sendHit(getString(R.string.anly_register_company));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes the keyboard before leaving so it does not stay open on the previous
                // screen.
                WebnakTools.closeKeyboard(this);
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing focus first and then requesting it moves the cursor to the failing field.
     */
    private void focusClear(View view) {
        view.clearFocus();
        view.requestFocus();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }
}
