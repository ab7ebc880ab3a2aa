/*
 * Links a SimpleMenuAdapter.ViewHolder to one menu row. The constructor finds the title text, the
 * icon and the redirect icon by id and type, and unbind nulls all three fields, throwing
 * IllegalStateException if called again. Each lookup is required, so any layout given to
 * SimpleMenuAdapter must contain all three ids.
 */
package com.teltero.hwc.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class SimpleMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleMenuAdapter.ViewHolder target;

  public SimpleMenuAdapter$ViewHolder_ViewBinding(SimpleMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_icon_direct = Utils.findRequiredViewAsType(source, R.id.iv_icon_direct, "field 'iv_icon_direct'", ImageView.class);
  }

  @Override
  public void unbind() {
    SimpleMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_icon = null;
    target.iv_icon_direct = null;
  }
}
