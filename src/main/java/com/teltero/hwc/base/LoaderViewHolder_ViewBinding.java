/*
 * Binds and clears LoaderViewHolder's progress bar. The constructor looks up the required
 * ProgressBar by id in the row view and assigns it. unbind nulls both the field and the target, so
 * a second unbind throws.
 */
package com.teltero.hwc.base;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class LoaderViewHolder_ViewBinding implements Unbinder {
    private LoaderViewHolder target;

    public LoaderViewHolder_ViewBinding(LoaderViewHolder target, View source) {
        this.target = target;

        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LoaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressbar = null;
    }
}
