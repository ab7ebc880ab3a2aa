/*
 * A RecyclerView that, in every constructor, sets a fixed size and a vertical LinearLayoutManager.
 * resetPaging() passes the call to the adapter when it is a WRecyclerAdapter.
 */
package com.teltero.hwc.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.teltero.hwc.base.WRecyclerAdapter;

public class WRecyclerView extends RecyclerView {
    public WRecyclerView(Context context) {
        super(context);
        init();
    }

    public WRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Declares that adapter content changes do not change this view's own size, letting
        // RecyclerView skip a full relayout on item updates.
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void resetPaging() {
        // Does nothing when no adapter is set or the adapter is another type.
        if (getAdapter() != null && getAdapter() instanceof WRecyclerAdapter)
            ((WRecyclerAdapter) getAdapter()).resetPaging();
    }
}
