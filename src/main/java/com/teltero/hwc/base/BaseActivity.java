/*
 * Abstract FragmentActivity base that implements dialog and fragment helpers by forwarding to
 * ContextHelper with the support fragment manager. The showInfo overloads differ only in which
 * button texts they pass, with null for absent ones, and in the cancelable flag: true for
 * showInfo, false for showInfoNotCancelable. One progress dialog is created in onCreate and then
 * shown and dismissed through runOnUiThread, so background callers can use it. The cached user is
 * read from Paper's default book.
 */
package com.teltero.hwc.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.teltero.hwc.R;
import com.teltero.hwc.interfaces.DialogTrigger;
import com.teltero.hwc.interfaces.FragmentChangerTrigger;
import com.teltero.hwc.model.User;
import com.teltero.hwc.tools.ContextHelper;
import com.teltero.hwc.widgets.WebnakProgressDialog;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import io.paperdb.Paper;

public abstract class BaseActivity extends FragmentActivity implements DialogTrigger, FragmentChangerTrigger {
    /**
     * Created in onCreate, so the progress methods need onCreate to have run. This one instance is
     * reused for every message.
     */
    private WebnakProgressDialog progressDialog;

    protected boolean isEmpty(String editText) {
        return TextUtils.isEmpty(editText);
    }

    protected User getUserFromCache() {
        // Reads whatever Paper stores under USER_KEY, the same key BaseFragment reads.
        return Paper.book().read(Constants.USER_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new WebnakProgressDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void addFragment(BaseFragment fragmentClass, int containerId) {
        ContextHelper.addFragment(getSupportFragmentManager(), fragmentClass, containerId);
    }

    @Override
    public void addFragment(BaseFragment fragmentClass, int containerId, boolean addToBackStack) {
        ContextHelper.addFragment(getSupportFragmentManager(), fragmentClass, containerId, addToBackStack);
    }

    @Override
    public void removeFragment(int containerId) {
        ContextHelper.removeFragment(getSupportFragmentManager(), containerId);
    }

    /**
     * Title, message and button texts are typed Object, so callers can pass string resource ids,
     * as showNoConnectionError does.
     */
    @Override
    public InfoDialogFragment showInfo(Object title, Object message) {
        return ContextHelper.showInfo(this, getSupportFragmentManager(), title, message, null, null, true);
    }

    @Override
    public InfoDialogFragment showInfoNotCancelable(Object title, Object message) {
        return ContextHelper.showInfo(this, getSupportFragmentManager(), title, message, null, null, false);
    }

    @Override
    public InfoDialogFragment showInfo(Object title, Object message, Object positiveText) {
        return ContextHelper.showInfo(this, getSupportFragmentManager(), title, message, positiveText, null, true);
    }

    @Override
    public InfoDialogFragment showInfoNotCancelable(Object title, Object message, Object positiveText) {
        return ContextHelper.showInfo(this, getSupportFragmentManager(), title, message, positiveText, null, false);
    }

    @Override
    public InfoDialogFragment showInfo(Object title, Object message, Object positiveText, Object negativeText) {
        return ContextHelper.showInfo(this, getSupportFragmentManager(), title, message, positiveText, negativeText, true);
    }

    @Override
    public InfoDialogFragment showInfoNotCancelable(Object title, Object message, Object positiveText, Object negativeText) {
        return ContextHelper.showInfo(this, getSupportFragmentManager(), title, message, positiveText, negativeText, false);
    }

    /**
     * The positive button only dismisses the dialog; the negative button opens the system network
     * settings. If showing fails, the exception is swallowed and no dialog appears.
     */
    public void showNoConnectionError() {
        try {
            showInfo(R.string.err_no_connection, R.string.err_no_connection_login, R.string.btn_ok, R.string.btn_settings)
                    .setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
                        @Override
                        public void onClickedPositive(DialogInterface dialog, AlertDialog dial) {
                            dial.dismiss();
                        }

                        @Override
                        public void onClickedNegative(DialogInterface dialog, AlertDialog dial) {
                            ContextHelper.openNetworkSettings(BaseActivity.this);
                        }
                    });
        } catch (Exception ignored) {

        }
    }

    /**
     * Falls back to pls_installing when message is null or empty. For example, null or "" shows
     * that default, while "Saving" shows as given. Cancelability stays as it was last set on the
     * shared dialog.
     */
    protected void showProgressDialog(final String message) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String txt = getString(R.string.pls_installing);

                    if (message != null && !message.isEmpty() && message.length() != 0) {
                        txt = message;
                    }
                    progressDialog.setMessage(txt);
                    progressDialog.show();
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Uses the same fallback and also sets whether the user can cancel the dialog. That setting
     * stays on the shared dialog for later one-argument calls.
     */
    protected void showProgressDialog(final String message, final boolean isCancelable) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String txt = getString(R.string.pls_installing);

                    if (message != null && !message.isEmpty() && message.length() != 0) {
                        txt = message;
                    }
                    progressDialog.setMessage(txt);
                    if (progressDialog != null) {
                        progressDialog.setMessage(txt);
                        progressDialog.setCancelable(isCancelable);
                        progressDialog.show();
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }


    /**
     * Checks isShowing first, so calling this when nothing is shown does nothing.
     */
    protected void dismissProgressDialog() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }

}
