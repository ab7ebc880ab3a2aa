package com.teltero.hwc.widgets;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of BaseActivity, reused for every showProgressDialog call.
 */
public class WebnakProgressDialog extends ProgressDialog {

    public WebnakProgressDialog(Context context) {
        super(context);
    }
}
