/*
 * Connects LeaderHeaderLayout's annotated fields to the views in a given view tree and routes the
 * profile image's clicks to its onClickedProfile method. The constructor looks up each required
 * view by id and throws if one is missing or has the wrong type. unbind reverses every assignment
 * and detaches the click listener, and it may be called only once.
 */
package com.teltero.hwc.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.game.BadgeItemLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderHeaderLayout_ViewBinding implements Unbinder {
  private LeaderHeaderLayout target;

  /**
   * Keeps the profile view so unbind can remove the click listener attached to it.
   */
  private View view2131689890;

  /**
   * Uses the target itself as the tree to search, which fits because the header inflates its
   * layout into itself.
   */
  public LeaderHeaderLayout_ViewBinding(LeaderHeaderLayout target) {
    this(target, target);
  }

  public LeaderHeaderLayout_ViewBinding(final LeaderHeaderLayout target, View source) {
    this.target = target;

    View view;
    target.badget_one = Utils.findRequiredViewAsType(source, R.id.badget_one, "field 'badget_one'", BadgeItemLayout.class);
    target.badget_two = Utils.findRequiredViewAsType(source, R.id.badget_two, "field 'badget_two'", BadgeItemLayout.class);
    target.badget_three = Utils.findRequiredViewAsType(source, R.id.badget_three, "field 'badget_three'", BadgeItemLayout.class);
    target.badget_four = Utils.findRequiredViewAsType(source, R.id.badget_four, "field 'badget_four'", BadgeItemLayout.class);
    target.badget_five = Utils.findRequiredViewAsType(source, R.id.badget_five, "field 'badget_five'", BadgeItemLayout.class);
    target.tv_level_point = Utils.findRequiredViewAsType(source, R.id.tv_level_point, "field 'tv_level_point'", TextViewCustom.class);
    target.tv_level_remaining_desc = Utils.findRequiredViewAsType(source, R.id.tv_level_remaining_desc, "field 'tv_level_remaining_desc'", TextViewCustom.class);
    // Looked up as a plain View first so the same reference serves both the field and the click
    // wiring.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'onClickedProfile'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", CircleImageView.class);
    view2131689890 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onClickedProfile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedProfile(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LeaderHeaderLayout target = this.target;
    // A cleared target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badget_one = null;
    target.badget_two = null;
    target.badget_three = null;
    target.badget_four = null;
    target.badget_five = null;
    target.tv_level_point = null;
    target.tv_level_remaining_desc = null;
    target.iv_profile = null;

    // Without this the profile view would keep a listener that still refers to the old target.
    view2131689890.setOnClickListener(null);
    view2131689890 = null;
  }
}
