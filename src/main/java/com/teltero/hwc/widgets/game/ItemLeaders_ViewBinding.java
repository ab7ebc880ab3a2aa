/*
 * Binds the four child views of an ItemLeaders row by id under a source view and checks the class
 * of each one, throwing if a view is missing or of another type. unbind nulls those fields. The
 * target reference serves as the bound flag: it is cleared on the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.teltero.hwc.widgets.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.AutoSizeTextView;
import com.teltero.hwc.widgets.TextViewCustom;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemLeaders_ViewBinding implements Unbinder {
  private ItemLeaders target;

  public ItemLeaders_ViewBinding(ItemLeaders target) {
    this(target, target);
  }

  public ItemLeaders_ViewBinding(ItemLeaders target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextViewCustom.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", AutoSizeTextView.class);
    target.pl = Utils.findRequiredViewAsType(source, R.id.pl, "field 'pl'", PointsLayout.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ItemLeaders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_index = null;
    target.pl = null;
    target.iv_profile = null;
  }
}
