/*
 * Signs a user in with a phone number and password, then opens the driver or company home screen.
 * The login handler validates both fields and calls callAuthenticate. A successful reply stores
 * the user and reaches login, which checks the user type and calls callDimens to fetch analytics
 * dimensions. saveAndStartActivity then persists the session and replaces the task. mUsername and
 * mPassword carry the credentials through these steps and refill the fields on every resume. The
 * login button stays disabled while a request is in flight and is re-enabled when authentication
 * or the user-type check fails.
 */
package com.teltero.hwc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserType;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.ui.company.CompanyActivity;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.landing.CompanyRegisterActivity;
import com.teltero.hwc.widgets.EditTextValidator;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginUserActivity extends AppActivity {

    @BindView(R.id.edit_text_phone)
    EditTextValidator etv_phone_number;
    @BindView(R.id.edit_text_password)
    EditTextValidator ietl_password;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_login)
    Button btn_login;
    @Inject
    Api api;
    /**
     * Start as the stored credentials read in setUi and are overwritten with the typed values once
     * both fields validate, so saveAndStartActivity persists exactly what was sent to
     * authenticate.
     */
    private String mUsername, mPassword;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_user;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected void setUi(@Nullable Bundle savedInstanceState) {
        // Each read falls back to an empty string when nothing was stored, so the fields start
        // blank on a first login.
        mUsername = Paper.book().read("user:name", "");
        mPassword = Paper.book().read("user:password", "");

        setValidators();
    }


    @Nullable
    @Override
    protected AnimType getAnimType() {
        return AnimType.SLIDE_FROM_BOTTOM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getInstance(LoginUserActivity.this).inject(LoginUserActivity.this);

        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                WebnakTools.closeKeyboard(this);
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        WebnakAnalytics.sendHit(getString(R.string.anly_login));
        // Runs on every resume, so the fields are rewritten from mUsername and mPassword even
        // after returning from another screen.
        setValuesSaved();

    }

    private void setValidators() {
        ietl_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ietl_password.setErrEmpty(getString(R.string.err_password_empty));
        // Accepts passwords of 4 to 20 characters; a 3-character entry fails and shows the length
        // message.
        ietl_password.setValidator(4, 20, getString(R.string.err_password_lenght), true);

        ietl_password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        ietl_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Going through performClick runs the same handler as tapping the button,
                    // including the bound click listener and its validation.
                    btn_login.performClick();
                }
                // Returning false leaves the action unconsumed, so the framework's default Done
                // handling still runs after the click.
                return false;
            }
        });

        etv_phone_number.setErrEmpty(getString(R.string.err_phone_empty));
        // Minimum and maximum are both 10, so only a number of exactly ten characters passes.
        etv_phone_number.setValidator(10, 10, getString(R.string.err_phone_empty), true);
    }

    private void setValuesSaved() {
        ietl_password.setText(mPassword);
        etv_phone_number.setText(mUsername);
    }

    @OnClick(R.id.btn_login)
    void onClickLogin() {
        // Phone is checked before password, so at most one error is reported and focused per tap;
        // with both invalid, only the phone error is sent.
        if (!etv_phone_number.isValidAndShowErr()) {
            sendEventError(etv_phone_number.getErrorMessage());
            focusClear(etv_phone_number);
        } else if (!ietl_password.isValidAndShowErr()) {
            sendEventError(ietl_password.getErrorMessage());
            focusClear(ietl_password);
        } else {
            // Disabling before the request keeps a second tap from starting a parallel
            // authenticate call; each failure callback turns it back on.
            btn_login.setEnabled(false);
            mUsername = etv_phone_number.getTextString();
            mPassword = ietl_password.getText().toString();

            callAuthenticate();
        }
    }

    private void checkAndClose() {
        WebnakTools.closeKeyboard(this);
    }

    private void focusClear(View view) {
        view.clearFocus();
        view.requestFocus();
    }

    private void login(@NonNull User user) {
        // Only user types known to UserType proceed; any other value re-enables the button and
        // shows a dialog instead of navigating.
        if (UserType.containsValue(user.getUserType())) {
            Injector.getInstance(LoginUserActivity.this).inject(this);
            callDimens(user);
        } else {
            btn_login.setEnabled(true);

            // The message embeds the raw type value and is both displayed and sent to analytics
            // with the entered username as the label.
            String msg = "Tanımlı olmayan bir kullanıcı tipi ile giriş yapıldı: UserType: " + user.getUserType();

            showInfo(R.string.dialog_invalid_user_title, msg);

            WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_login_category)
                    , msg
                    , mUsername);
        }


    }

    private void callAuthenticate() {
        // The request runs on a new thread while the callbacks run on the main thread, which lets
        // them touch btn_login and start activities.
        api.authenticate(new LoginRequest(mUsername, mPassword))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new WSubscriber<WBaseResponse<User>>() {
                    @Override
                    public Context getContext() {
                        return LoginUserActivity.this;
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        // Asks for a non-cancelable progress message, so the user cannot dismiss
                        // it while authentication is pending.
                        return builder.setCancelable(false)
                                .setMessage("Giriş yapılıyor...")
                                .isShow(true);

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        btn_login.setEnabled(true);
                        sendEventError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(WBaseResponse<User> response) {
                        if (response.isSuccess()) {
                            User user = response.getResult();
                            // The user is written under user:key before login runs, so later
                            // screens can read it even while dimensions are still loading.
                            PaperBook.getInstance().write("user:key", user);

                            login(user);
                        } else {
                            // A reply that is not a success clears any previously stored user, so
                            // a stale user:key does not survive a rejected login.
                            PaperBook.getInstance().delete("user:key");
                            btn_login.setEnabled(true);
                        }
                    }
                });

    }


    @OnClick(R.id.login)
    void onClick() {
        WebnakAnalytics.sendEvent(getString(R.string.anly_login_category), getString(R.string.anly_action_company));

        CompanyRegisterActivity.start(LoginUserActivity.this);
    }

    @OnClick(R.id.btn_forgot_password)
    void onClickForgotPassword() {
        ForgottenPasswordActivity.start(this, ForgottenPasswordActivity.class);
    }

    @Override
    @Nullable
    protected String getAnalyticHitName() {
        return null;
    }

    private void saveAndStartActivity(@Nullable AnalyticsDimensions analyticsDimensions, @NonNull User user) {

        Intent intent;

        // Every type other than DRIVER, including any other value accepted by UserType, goes to
        // CompanyActivity.
        if (user.getUserTypeObj() == UserType.DRIVER) {
            intent = new Intent(this, DriverActivity.class);
        } else {
            intent = new Intent(this, CompanyActivity.class);
        }

        // Clearing the task and starting a new one removes this screen and everything beneath it,
        // so Back from the home screen leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The isFirstLogin flag is only set when this screen itself was started with directLogin
        // set to true.
        if (getIntent() != null && getIntent().getBooleanExtra("directLogin", false)) {
            intent.putExtra("isFirstLogin", true);
        }

        // With no dimensions available, a placeholder with user id -1 is stored and reported.
        if (analyticsDimensions == null) {
            analyticsDimensions = new AnalyticsDimensions();
            analyticsDimensions.setUserId("-1");
        }

        // Persists the user, credentials and dimensions together before navigating, so the home
        // screen starts with a saved session.
        PaperBook.getInstance().login(user, mUsername, mPassword, analyticsDimensions);

        WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_login_category),
                getString(R.string.anly_login_category), analyticsDimensions.getUserId());

        startActivity(intent);
        finish();
    }

    /**
     * Both outcomes end in saveAndStartActivity, so a failure here only loses the dimensions and
     * never blocks the login.
     */
    private void callDimens(@NonNull final User user) {
        api.analyticsDimensions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<AnalyticsDimensions>>() {
                    @Override
                    public Context getContext() {
                        return LoginUserActivity.this;
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        // No progress is requested here, so the dialog is not shown again between
                        // authentication and navigation.
                        return builder
                                .isShow(false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        btn_login.setEnabled(true);
                        saveAndStartActivity(null, user);
                    }

                    @Override
                    public void onSuccess(WBaseResponse<AnalyticsDimensions> response) {
                        // A null response is passed on as null dimensions, so saveAndStartActivity
                        // falls back to user id -1.
                        saveAndStartActivity(response != null ? response.getResult() : null, user);
                    }
                });
    }

    private void sendEventError(@Nullable String errorMessage) {
        // Every error event shares the login category and error action; the message is the label
        // and may be null.
        WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_login_category), getString(R.string.anly_error), errorMessage);
    }

}
