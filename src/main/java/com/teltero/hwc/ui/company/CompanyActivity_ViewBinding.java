/*
 * Binds CompanyActivity's annotated view fields to views in its layout and wires the phone view's
 * clicks to the activity's onClick. unbind reverses all of this and may be called only once.
 */
package com.teltero.hwc.ui.company;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.pagertabstrip.SlidingTabLayout;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131689958;

  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Searches under the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, instead of leaving
    // a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPagerCustomDuration.class);
    target.lv_drawer = Utils.findRequiredViewAsType(source, R.id.lv_drawer, "field 'lv_drawer'", ListView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.sliding_tab_layout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'sliding_tab_layout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_webnak_phone, "method 'onClick'");
    view2131689958 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not start two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.view_pager = null;
    target.lv_drawer = null;
    target.drawer_layout = null;
    target.sliding_tab_layout = null;

    view2131689958.setOnClickListener(null);
    view2131689958 = null;
  }
}
