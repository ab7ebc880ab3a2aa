/*
 * Fills the four child view fields of a PointsLayout by id under a source view. Each lookup checks
 * the view's class and throws if the view is missing or of another type. The single-argument
 * constructor searches the target itself. unbind clears the fields and the target reference, so a
 * second unbind throws IllegalStateException.
 */
package com.teltero.hwc.widgets.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.NumberAnimTextView;
import com.teltero.hwc.widgets.TextViewCustom;

public class PointsLayout_ViewBinding implements Unbinder {
  private PointsLayout target;

  public PointsLayout_ViewBinding(PointsLayout target) {
    this(target, target);
  }

  public PointsLayout_ViewBinding(PointsLayout target, View source) {
    this.target = target;

    target.ll_small_point = Utils.findRequiredViewAsType(source, R.id.ll_small_point, "field 'll_small_point'", LinearLayout.class);
    target.iv_badge_small = Utils.findRequiredViewAsType(source, R.id.iv_badge_small, "field 'iv_badge_small'", ImageView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", NumberAnimTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextViewCustom.class);
  }

  @Override
  public void unbind() {
    PointsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_small_point = null;
    target.iv_badge_small = null;
    target.tv_point = null;
    target.tv_title = null;
  }
}
