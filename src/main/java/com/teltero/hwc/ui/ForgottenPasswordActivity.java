/*
 * Lets a user request a password reset by phone number. A tap on the button, or the keyboard's
 * done action, validates the number, and only a ten-digit, all-numeric number starting with 5 is
 * sent to the Api's resetPassword call. Every failed check and failed request is reported as an
 * analytics error event. A successful request shows a toast, closes the screen and reports a
 * success event.
 */
package com.teltero.hwc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.ResetPasswordRequest;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.FormatHelper;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.widgets.EditTextValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgottenPasswordActivity extends AppActivity {
    @BindView(R.id.etv_phone_number)
    EditTextValidator etv_phone_number;
    @BindView(R.id.btn_forgot_password)
    Button btn_forgot_password;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set by ForgottenPasswordActivity_MembersInjector during the inject call in onCreate;
     * srResetPassword relies on it.
     */
    Api api;

    @Override
    protected String getAnalyticHitName() {
        return getString(R.string.anly_forgot_password);
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forgotten_password;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @OnClick(R.id.btn_forgot_password)
    void onClickedForgotPassword() {
        // The widget's own validator runs first and shows its own message; only input that passes
        // it reaches the stricter checks below.
        if (!etv_phone_number.isValidAndShowErr()) {
            sendEventError(etv_phone_number.getErrorMessage());
        } else {
            String cellPhone = etv_phone_number.getTextString();

            // firstNumber stays the char value 0 when the text is empty, which the next check
            // treats as a length error.
            char firstNumber = 0;
            if (!isEmpty(cellPhone))
                if (cellPhone.length() > 0)
                    firstNumber = cellPhone.charAt(0);

            // Examples: "532" fails the length check; "53212a4567" fails the digit check;
            // "0532123456" passes both but starts with 0, so the not-valid error shows;
            // "5321234567" is sent.
            if (firstNumber == 0 || cellPhone.length() != 10 ||
                    !FormatHelper.isAllNumbers(cellPhone)) {
                etv_phone_number.showErr(getString(R.string.err_phone_length));
                sendEventError(etv_phone_number.getErrorMessage());
            } else if (firstNumber != '5') {
                etv_phone_number.showErr(getString(R.string.err_not_valid_phone));
                sendEventError(etv_phone_number.getErrorMessage());
            } else {
                srResetPassword();
            }
        }
    }

    /**
     * Sends an analytics event built from the send-password and error strings plus the given
     * message.
     */
    private void sendEventError(String err) {
        WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_send_password),
                getString(R.string.anly_error),
                err);
    }

    /**
     * Uses the inherited sendEventAnly with the send-password string for both arguments.
     */
    private void sendEventSuccess() {
        sendEventAnly(getString(R.string.anly_send_password),
                getString(R.string.anly_send_password));
    }

    private void srResetPassword() {
        // The request carries the same field text that passed the checks in
        // onClickedForgotPassword.
        ResetPasswordRequest request = new ResetPasswordRequest(etv_phone_number.getTextString());
        api.resetPassword(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse>() {


                    @Override
                    public Context getContext() {
                        return ForgottenPasswordActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse data) {
                        Toast.makeText(ForgottenPasswordActivity.this,
                                getString(R.string.password_sent), Toast.LENGTH_SHORT).show();
                        // finish only schedules the close, so the success event on the next line
                        // is still sent.
                        finish();
                        sendEventSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Falls back to a generic error string when the exception has no message;
                        // the screen stays open so the user can try again.
                        sendEventError(isEmpty(e.getMessage()) ? getString(R.string.an_error_accoured) : e.getMessage());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar();
        Injector.getInstance(this).inject(this);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar, getString(R.string.forgot_password_label));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Home acts as Back, and the item is still handed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setUi(Bundle state) {
        etv_phone_number.setErrEmpty(getString(R.string.err_phone_empty));
        // The empty-field message is reused as the validator's error text; the phone length, digit
        // and prefix rules are checked in onClickedForgotPassword instead.
        etv_phone_number.setValidator(1, 40, getString(R.string.err_phone_empty), true);

        // A screen hit is sent each time setUi runs.
        WebnakAnalytics.sendHit(getString(R.string.anly_forgot_password));
        etv_phone_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done key goes through the same click path as the button; returning false
                // leaves the event unconsumed so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btn_forgot_password.performClick();
                }
                return false;
            }
        });
    }
}
