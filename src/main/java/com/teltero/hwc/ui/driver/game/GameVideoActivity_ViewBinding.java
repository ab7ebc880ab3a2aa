/*
 * Binds GameVideoActivity's recycler view and toolbar through Butterknife, looking them up in the
 * window's decor view or in a given view, and nulls both in unbind.
 */
package com.teltero.hwc.ui.driver.game;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.WRecyclerView;

public class GameVideoActivity_ViewBinding implements Unbinder {
  private GameVideoActivity target;

  public GameVideoActivity_ViewBinding(GameVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameVideoActivity_ViewBinding(GameVideoActivity target, View source) {
    this.target = target;


    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", WRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GameVideoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.toolbar = null;
  }
}
