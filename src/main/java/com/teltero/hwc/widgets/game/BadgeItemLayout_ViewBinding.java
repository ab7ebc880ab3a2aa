/*
 * Fills the three annotated view fields of a BadgeItemLayout by looking up their ids under a
 * source view, and clears them on unbind. The one-argument constructor uses the target itself as
 * the source. Each lookup throws if the view is missing or of the wrong type, and a second unbind
 * throws because the target reference is already null.
 */
package com.teltero.hwc.widgets.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.StrokeTextView;

public class BadgeItemLayout_ViewBinding implements Unbinder {
  private BadgeItemLayout target;

  public BadgeItemLayout_ViewBinding(BadgeItemLayout target) {
    this(target, target);
  }

  public BadgeItemLayout_ViewBinding(BadgeItemLayout target, View source) {
    this.target = target;

    target.iv_badge_item = Utils.findRequiredViewAsType(source, R.id.iv_badge_item, "field 'iv_badge_item'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", StrokeTextView.class);
    target.fl_badge_root = Utils.findRequiredViewAsType(source, R.id.fl_badge_root, "field 'fl_badge_root'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BadgeItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_badge_item = null;
    target.tv_level = null;
    target.fl_badge_root = null;
  }
}
