/*
 * AppCompatActivity counterpart of BaseActivity, with the same forwarding of fragment and
 * info-dialog calls to ContextHelper and the same cached-user lookup, but no progress dialog.
 * Fragments are added and removed through the support fragment manager, and dialogs are shown on
 * it with this activity as context. The cancelable flag passed on is true for each showInfo and
 * false for each showInfoNotCancelable.
 */
package com.teltero.hwc.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.teltero.hwc.R;
import com.teltero.hwc.interfaces.DialogTrigger;
import com.teltero.hwc.interfaces.FragmentChangerTrigger;
import com.teltero.hwc.model.User;
import com.teltero.hwc.tools.ContextHelper;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import io.paperdb.Paper;

public abstract class BaseAppcompatActivity extends AppCompatActivity implements DialogTrigger, FragmentChangerTrigger {

    /**
     * Null and empty strings both count as empty.
     */
    protected boolean isEmpty(String editText) {
        return TextUtils.isEmpty(editText);
    }

    protected User getUserFromCache() {
        // Reads the user Paper stores under USER_KEY, the key the other base classes use too.
        return Paper.book().read(Constants.USER_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Without addToBackStack the choice is left to ContextHelper's default.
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

    @Override
    public InfoDialogFragment showInfo(Object title, Object message) {
        // Button texts that are not given are passed on as null.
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
     * This is protected here, while BaseActivity makes it public. The positive button dismisses,
     * the negative button opens network settings, and failures to show are swallowed.
     */
    protected void showNoConnectionError() {
        try {
            showInfo(R.string.err_no_connection, R.string.err_no_connection_login, R.string.btn_ok, R.string.btn_settings)
                    .setOnClickDialogButtonsListener(new InfoDialogFragment.OnClickDialogButtonsListener() {
                        @Override
                        public void onClickedPositive(DialogInterface dialog, AlertDialog dial) {
                            dial.dismiss();
                        }

                        @Override
                        public void onClickedNegative(DialogInterface dialog, AlertDialog dial) {
                            ContextHelper.openNetworkSettings(BaseAppcompatActivity.this);
                        }
                    });
        } catch (Exception ignored) {

        }
    }
}
