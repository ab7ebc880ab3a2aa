/*
 * Binds TendersFragment's view fields and its onClick method to views found in a source view, and
 * undoes both in unbind. The constructor looks up each view by id and fails if a required view is
 * missing or of the wrong type. Four filter rows get debouncing listeners that forward to
 * target.onClick, and those four views are kept in fields so unbind can detach the listeners
 * later.
 */
package com.teltero.hwc.ui.driver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EmptyResponseLayout;
import com.teltero.hwc.widgets.TextViewCustom;

public class TendersFragment_ViewBinding implements Unbinder {
  private TendersFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131689874;

  private View view2131689876;

  private View view2131689869;

  private View view2131689871;

  public TendersFragment_ViewBinding(final TendersFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.tenders_swipe, "field 'swipeRefresh'", android.support.v4.widget.SwipeRefreshLayout.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.tenders_filter_layout, "field 'layoutFilter'", RelativeLayout.class);
    target.textViewFromActive = Utils.findRequiredViewAsType(source, R.id.tenders_filter_from_active, "field 'textViewFromActive'", TextViewCustom.class);
    target.textViewToActive = Utils.findRequiredViewAsType(source, R.id.tenders_filter_to_active, "field 'textViewToActive'", TextViewCustom.class);
    target.textViewTo = Utils.findRequiredViewAsType(source, R.id.tenders_filter_to, "field 'textViewTo'", TextViewCustom.class);
    target.textViewFrom = Utils.findRequiredViewAsType(source, R.id.tenders_filter_from, "field 'textViewFrom'", TextViewCustom.class);
    target.listViewFilter = Utils.findRequiredViewAsType(source, R.id.tenders_filter_list, "field 'listViewFilter'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tenders_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.empty_tender = Utils.findRequiredViewAsType(source, R.id.empty_tender, "field 'empty_tender'", EmptyResponseLayout.class);
    // The active rows serve both a field and the click handler, so each is found once, cast into
    // its field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tenders_filter_from_active_layout, "field 'layoutFromActive' and method 'onClick'");
    target.layoutFromActive = Utils.castView(view, R.id.tenders_filter_from_active_layout, "field 'layoutFromActive'", RelativeLayout.class);
    view2131689874 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tenders_filter_to_active_layout, "field 'layoutToActive' and method 'onClick'");
    target.layoutToActive = Utils.castView(view, R.id.tenders_filter_to_active_layout, "field 'layoutToActive'", RelativeLayout.class);
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTargetView = Utils.findRequiredView(source, R.id.target_view, "field 'mTargetView'");
    // The plain filter rows only need the click handler, so no field is set for them.
    view = Utils.findRequiredView(source, R.id.tenders_filter_from_layout, "method 'onClick'");
    view2131689869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tenders_filter_to_layout, "method 'onClick'");
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind throws IllegalStateException instead of
    // running again.
    TendersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding view references after unbind.
    target.swipeRefresh = null;
    target.layoutFilter = null;
    target.textViewFromActive = null;
    target.textViewToActive = null;
    target.textViewTo = null;
    target.textViewFrom = null;
    target.listViewFilter = null;
    target.recyclerView = null;
    target.empty_tender = null;
    target.layoutFromActive = null;
    target.layoutToActive = null;
    target.mTargetView = null;

    // Removing the listeners drops the views' references back to the target through the anonymous
    // classes.
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;
    view2131689869.setOnClickListener(null);
    view2131689869 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
