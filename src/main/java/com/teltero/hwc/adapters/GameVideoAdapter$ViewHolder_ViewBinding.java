/*
 * Links a GameVideoAdapter.ViewHolder to one video row. The constructor finds the name text, the
 * thumbnail and the watched badge by id and type, throwing if any is missing or of the wrong
 * class, and unbind nulls all three fields. Calling unbind a second time throws
 * IllegalStateException because target is already null.
 */
package com.teltero.hwc.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.TextViewCustom;

public class GameVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameVideoAdapter.ViewHolder target;

  public GameVideoAdapter$ViewHolder_ViewBinding(GameVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextViewCustom.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_badge_watch = Utils.findRequiredViewAsType(source, R.id.iv_badge_watch, "field 'iv_badge_watch'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_icon = null;
    target.iv_badge_watch = null;
  }
}
