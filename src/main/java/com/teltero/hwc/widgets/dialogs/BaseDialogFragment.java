package com.teltero.hwc.widgets.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Support DialogFragment that hands its arguments to handleIntent in onCreate, so a subclass has
 * them in its fields before onCreateDialog runs. Without arguments handleIntent is not called.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract void handleIntent(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            handleIntent(getArguments());
        }
    }
}
