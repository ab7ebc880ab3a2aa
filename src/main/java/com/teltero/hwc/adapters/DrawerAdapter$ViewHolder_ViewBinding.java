/*
 * Connects a DrawerAdapter.ViewHolder to the views of one drawer row. The constructor looks up
 * each view by id in the row and stores it in the holder's field, and unbind clears those fields
 * again. ButterKnife.bind in the holder's constructor reaches this class, so every id here must
 * exist in the row layout.
 */
package com.teltero.hwc.adapters;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class DrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is absent from source, and the typed lookups also throw if the
   * view has another class.
   */
  public DrawerAdapter$ViewHolder_ViewBinding(DrawerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.root_base = Utils.findRequiredView(source, R.id.root_base, "field 'root_base'");
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.ll_notification = Utils.findRequiredView(source, R.id.ll_notification, "field 'll_notification'");
    target.sw_notification = Utils.findRequiredViewAsType(source, R.id.sw_notification, "field 'sw_notification'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    DrawerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_base = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.root = null;
    target.ll_notification = null;
    target.sw_notification = null;
  }
}
