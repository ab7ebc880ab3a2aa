/*
 * Binds StoreActivity's toolbar, recycler_view and ly_point fields to views looked up by id, by
 * default in the window's decor view, and nulls them again in unbind. findRequiredViewAsType
 * throws when a view is missing or has the wrong type, naming the field in its message. unbind
 * works once: it clears target first, so a second call throws IllegalStateException.
 */
package com.teltero.hwc.ui.driver.game;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.WRecyclerView;
import com.teltero.hwc.widgets.game.PointsLayout;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreActivity_ViewBinding(StoreActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", WRecyclerView.class);
    target.ly_point = Utils.findRequiredViewAsType(source, R.id.ly_point, "field 'ly_point'", PointsLayout.class);
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycler_view = null;
    target.ly_point = null;
  }
}
