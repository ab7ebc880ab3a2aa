/*
 * Base fragment that manages one lazily created ProgressDialog, shared by its show and hide
 * methods. Each method posts its work to the activity's UI thread and swallows any exception,
 * including the one raised when getActivity() returns null. onDestroyView dismisses and drops the
 * dialog, so a later show creates a new one.
 */
package com.teltero.hwc.ui;

import android.app.ProgressDialog;

import com.teltero.hwc.base.TransitionFragment;

import java.util.Timer;
import java.util.TimerTask;

public abstract class WebnakFragment extends TransitionFragment {

    protected static String EXT_GET_SCORE = "EXT_GET_SCORE";

    private ProgressDialog progressDialog;
    //===interfaces===///
    public interface OnDelayOverListener {
        void onDelayOverTime();
    }

    @Override
    public void onUpdate(int mSize) {
    }

    public ProgressDialog getProgressDialogCurrent() {
        return progressDialog;
    }

    /**
     * Reuses an existing dialog, sets the message only when it is non-empty, and shows the dialog
     * only if it is not already showing.
     */
    public void showProgress(final String message) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                    }
                    if (!isEmpty(message)) progressDialog.setMessage(message);
                    if (!progressDialog.isShowing()) progressDialog.show();

                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Unlike the one-argument form, this dismisses an existing dialog and shows it again, setting
     * the message after show.
     */
    public void showProgress(final String message, final OnDelayOverListener onDelayOverListener) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                    } else {
                        progressDialog.dismiss();
                    }

                    if (!progressDialog.isShowing()) progressDialog.show();
                    if (!isEmpty(message)) progressDialog.setMessage(message);
                    // Each call with a listener starts its own Timer; earlier timers keep running,
                    // so several can fire.
                    if (onDelayOverListener != null) {
                        try {
                            // Fires once after 55000 ms (55 s) on the Timer thread, not the UI
                            // thread. It only notifies while the dialog is still showing.
                            final Timer t = new Timer();
                            // Notify the listener if the progress is still up after the delay
                            t.schedule(new TimerTask() {
                                public void run() {
                                    if (onDelayOverListener != null) {
                                        if (progressDialog != null && progressDialog.isShowing())
                                            onDelayOverListener.onDelayOverTime();
                                    }
                                    // Cancelling inside the task ends the Timer's thread after its
                                    // one run.
                                    t.cancel();
                                }

                            }, 55000);
                        } catch (Exception | Error ignored) {
                        }
                    }

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses but keeps the dialog, so the next showProgress reuses it.
     */
    public void hideProgress() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing before dropping the reference keeps the dialog from staying on screen once
        // the view is gone.
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
        super.onDestroyView();
    }
}
