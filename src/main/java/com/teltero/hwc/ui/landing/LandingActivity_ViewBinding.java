package com.teltero.hwc.ui.landing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.pan.PanVanView;
import com.teltero.hwc.widgets.shimmer.ShimmerFrameLayout;

public class LandingActivity_ViewBinding implements Unbinder {
  private LandingActivity target;

  private View view2131689862;

  private View view2131689614;

  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    this.target = target;

    View view;
    target.view_pan_van = Utils.findRequiredViewAsType(source, R.id.view_pan_van, "field 'view_pan_van'", PanVanView.class);
    target.shimmer_load = Utils.findRequiredViewAsType(source, R.id.shimmer_load, "field 'shimmer_load'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, 2131689862, "method 'onClickLogin'");
    view2131689862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.load, "method 'onClickedLoad'");
    view2131689614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedLoad();
      }
    });
  }

  @Override
  public void unbind() {
    LandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pan_van = null;
    target.shimmer_load = null;

    view2131689862.setOnClickListener(null);
    view2131689862 = null;
    view2131689614.setOnClickListener(null);
    view2131689614 = null;
  }
}
