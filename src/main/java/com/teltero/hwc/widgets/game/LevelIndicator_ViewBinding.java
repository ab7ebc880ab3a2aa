/*
 * Looks up the root layout and the bar view of a LevelIndicator by id under a source view and
 * stores them in its fields. The bar is taken as a plain View with no type check. unbind clears
 * both fields and throws if it is called twice.
 */
package com.teltero.hwc.widgets.game;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class LevelIndicator_ViewBinding implements Unbinder {
  private LevelIndicator target;

  public LevelIndicator_ViewBinding(LevelIndicator target) {
    this(target, target);
  }

  public LevelIndicator_ViewBinding(LevelIndicator target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.view_level = Utils.findRequiredView(source, R.id.view_level, "field 'view_level'");
  }

  @Override
  public void unbind() {
    LevelIndicator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.view_level = null;
  }
}
