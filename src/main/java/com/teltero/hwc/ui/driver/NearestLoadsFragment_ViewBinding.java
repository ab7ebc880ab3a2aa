/*
 * Butter Knife binding that looks up four views by id under the fragment's root view and assigns
 * them to its fields. unbind clears those fields and can run only once.
 */
package com.teltero.hwc.ui.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EmptyResponseLayout;

public class NearestLoadsFragment_ViewBinding implements Unbinder {
    private NearestLoadsFragment target;

    @UiThread
    public NearestLoadsFragment_ViewBinding(NearestLoadsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the inflated layout or the view has the
        // wrong type, so the layout must contain all four ids.
        target.empty_response = Utils.findRequiredViewAsType(source, R.id.empty_response, "field 'empty_response'", EmptyResponseLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nearest_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.mTargetView = Utils.findRequiredView(source, R.id.target_view, "field 'mTargetView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NearestLoadsFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_response = null;
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.mTargetView = null;
    }
}
