/*
 * Fills TransportsFragment's four bound view fields by id from a given root view and clears them
 * again on unbind. Utils.findRequiredView and findRequiredViewAsType throw when an id is missing
 * from the layout, and the typed variant also throws when the view's class does not match.
 */
package com.teltero.hwc.ui.driver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EmptyResponseLayout;
import com.teltero.hwc.widgets.WRecyclerView;

public class TransportsFragment_ViewBinding implements Unbinder {
  private TransportsFragment target;

  public TransportsFragment_ViewBinding(TransportsFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.transports_swipe, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.transports_recycler_view, "field 'recyclerView'", WRecyclerView.class);
    target.empty_response = Utils.findRequiredViewAsType(source, R.id.empty_response, "field 'empty_response'", EmptyResponseLayout.class);
    target.vw_transparent = Utils.findRequiredView(source, R.id.vw_transparent, "field 'vw_transparent'");
  }

  @Override
  public void unbind() {
    TransportsFragment target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
    target.empty_response = null;
    target.vw_transparent = null;
  }
}
