/*
 * Base for fragments hosted by CompanyActivity: on each resume it passes the subclass's getTitle
 * to the activity's setHeader. Both showPopup variants open the inherited showInfo dialog, and the
 * second also attaches a button listener to it.
 */
package com.teltero.hwc.ui.company;

import android.os.Bundle;

import com.teltero.hwc.base.TransitionFragment;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

abstract public class CompanyHolderFragment extends TransitionFragment {

    private CompanyActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a CompanyActivity; any other host throws ClassCastException here.
        mActivity = (CompanyActivity) getActivity();
    }

    abstract protected String getTitle();

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setHeader(getTitle());
    }

    void showPopup(String title, String detail, boolean addFeedback){
        showInfo(title, detail);
    }

    void showPopup(String title, String detail, boolean addFeedback, InfoDialogFragment.OnClickDialogButtonsListener listener){
        showInfo(title, detail).setOnClickDialogButtonsListener(listener);
    }
}
