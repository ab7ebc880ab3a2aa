package com.teltero.hwc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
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
import com.teltero.hwc.base.Constants;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.ChangePasswordRequest;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.widgets.EditTextValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Changes the signed-in user's password. Both passwords follow the login rules (4 to 20
 * characters) and the new one must be typed twice. The company profile starts it with
 * start(context, true), the driver profile with a plain intent; the flag only picks the
 * analytics hit name.
 */
public class ChangePasswordActivity extends AppActivity {

    private static final String EXTRA_IS_COMPANY = "EXTRA_IS_COMPANY";

    @Inject
    Api mApi;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etv_old_password)
    EditTextValidator etv_old_password;
    @BindView(R.id.etv_new_password)
    EditTextValidator etv_new_password;
    @BindView(R.id.etv_new_password_again)
    EditTextValidator etv_new_password_again;
    @BindView(R.id.btn_change_password)
    Button btn_change_password;

    private boolean mIsCompany;

    public static void start(Context context, boolean isCompany) {
        Intent starter = new Intent(context, ChangePasswordActivity.class);
        starter.putExtra(EXTRA_IS_COMPANY, isCompany);
        context.startActivity(starter);
    }

    @Override
    protected AnimType getAnimType() {
        return AnimType.RIGHT_IN_LEFT_OUT;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_password;
    }

    @Override
    protected String getAnalyticHitName() {
        return mIsCompany ? getString(R.string.anly_change_password_yv)
                : getString(R.string.anly_change_password_ya);
    }

    @Override
    protected void handleIntent(Intent intent) {
        mIsCompany = intent.getBooleanExtra(EXTRA_IS_COMPANY, false);
    }

    @Override
    protected void setUi(Bundle savedInstanceState) {
        // Must precede any click, because srChangePassword uses mApi.
        Injector.getInstance(this).inject(this);

        setValidator(etv_old_password);
        setValidator(etv_new_password);
        setValidator(etv_new_password_again);

        etv_new_password_again.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etv_new_password_again.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard goes through the same button click.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btn_change_password.performClick();
                }
                return false;
            }
        });
    }

    /**
     * The same rules as the login password.
     */
    private void setValidator(EditTextValidator editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setErrEmpty(getString(R.string.err_password_empty));
        editText.setValidator(4, 20, getString(R.string.err_password_lenght), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar, getString(R.string.change_password));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                WebnakTools.closeKeyboard(this);
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the first failing check is shown. The two new entries must match exactly.
     */
    @OnClick(R.id.btn_change_password)
    void onClickedChangePassword() {
        if (!etv_old_password.isValidAndShowErr()) {
            etv_old_password.requestFocus();
        } else if (!etv_new_password.isValidAndShowErr()) {
            etv_new_password.requestFocus();
        } else if (!etv_new_password_again.isValidAndShowErr()) {
            etv_new_password_again.requestFocus();
        } else if (!etv_new_password.getTextString().equals(etv_new_password_again.getTextString())) {
            etv_new_password_again.showErr(getString(R.string.err_password_not_match));
        } else {
            srChangePassword(etv_old_password.getTextString(), etv_new_password.getTextString());
        }
    }

    private void srChangePassword(String oldPassword, final String newPassword) {
        // The button stays disabled until the request ends, so a double tap sends one request.
        btn_change_password.setEnabled(false);
        mApi.changePassword(new ChangePasswordRequest(oldPassword, newPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public Context getContext() {
                        return ChangePasswordActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse response) {
                        // The stored password prefills the login form, so it follows the change.
                        PaperBook.getInstance().write(Constants.USER_PASSWORD, newPassword);
                        WebnakTools.closeKeyboard(ChangePasswordActivity.this);
                        Toast.makeText(ChangePasswordActivity.this,
                                getString(R.string.password_changed), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        btn_change_password.setEnabled(true);
                    }
                });
    }
}
