/*
 * Binds DriverActivity's toolbar, pager, tab strip, drawer, drawer list, points layout and social
 * drawer to their views under a root view, wires the points layout's click to onClickPoint, and
 * loads the pager title string array. The one-argument constructor uses the activity window's
 * decor view as that root. unbind clears the view fields and the click listener and may run only
 * once, because it nulls target and throws if called again.
 */
package com.teltero.hwc.ui.driver;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.SocialDrawerLayout;
import com.teltero.hwc.widgets.game.PointsLayout;
import com.teltero.hwc.widgets.pagertabstrip.SlidingTabLayout;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;

public class DriverActivity_ViewBinding implements Unbinder {
  private DriverActivity target;

  /**
   * Held separately so unbind can still remove the click listener after the target's ly_point
   * field has been set to null.
   */
  private View lyPointView;

  public DriverActivity_ViewBinding(DriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverActivity_ViewBinding(final DriverActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPagerCustomDuration.class);
    target.sliding_tab_layout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'sliding_tab_layout'", SlidingTabLayout.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.lv_drawer = Utils.findRequiredViewAsType(source, R.id.lv_drawer, "field 'lv_drawer'", RecyclerView.class);
    // The description string names both the field and the click method, so a missing ly_point view
    // produces an error mentioning both.
    view = Utils.findRequiredView(source, R.id.ly_point, "field 'ly_point' and method 'onClickPoint'");
    target.ly_point = Utils.castView(view, R.id.ly_point, "field 'ly_point'", PointsLayout.class);
    lyPointView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap
    // forwards to onClickPoint only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPoint();
      }
    });
    target.mSocialDrawer = Utils.findRequiredViewAsType(source, R.id.social_drawer, "field 'mSocialDrawer'", SocialDrawerLayout.class);
    // The title array comes from the root view's context; it is a resource rather than a view, so
    // unbind leaves it untouched.
    Context context = source.getContext();
    target.driver_main_pager_titles = context.getResources().getStringArray(R.array.driver_main_pager_titles);
  }

  @Override
  public void unbind() {
    DriverActivity target = this.target;
    // A second unbind call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.view_pager = null;
    target.sliding_tab_layout = null;
    target.drawer_layout = null;
    target.lv_drawer = null;
    target.ly_point = null;
    target.mSocialDrawer = null;

    lyPointView.setOnClickListener(null);
    lyPointView = null;
  }
}
