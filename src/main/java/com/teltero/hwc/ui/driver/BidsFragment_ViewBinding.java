/*
 * Binds the swipe layout, recycler view and empty layout of a BidsFragment from a root view,
 * throwing if an id is missing or the view has the wrong type; unbind sets those fields back to
 * null.
 */
package com.teltero.hwc.ui.driver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EmptyResponseLayout;

public class BidsFragment_ViewBinding implements Unbinder {
    private BidsFragment target;

    public BidsFragment_ViewBinding(BidsFragment target, View source) {
        this.target = target;

        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.bids_swipe, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bids_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.empty_response = Utils.findRequiredViewAsType(source, R.id.empty_response, "field 'empty_response'", EmptyResponseLayout.class);
    }

    @Override
    public void unbind() {
        BidsFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.recyclerView = null;
        target.empty_response = null;
    }
}
