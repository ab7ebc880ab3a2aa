/*
 * Binds the six views of GameTutorialFragment from the given page view through Butterknife, and
 * clears them again in unbind.
 */
package com.teltero.hwc.ui.driver.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.TextViewCustom;

public class GameTutorialFragment_ViewBinding implements Unbinder {
  private GameTutorialFragment target;


  /**
   * There is only a two-argument form, so the caller supplies the fragment's inflated view. Every
   * id is required, so each page layout must hold all six views, even on the last page.
   */
  public GameTutorialFragment_ViewBinding(GameTutorialFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.iv_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'iv_icon1'", ImageView.class);
    target.iv_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'iv_icon2'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextViewCustom.class);
    target.fl_wrapper = Utils.findRequiredViewAsType(source, R.id.fl_wrapper, "field 'fl_wrapper'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_item, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameTutorialFragment target = this.target;
    // A second unbind throws because the first one sets target to null; nulling the fields drops
    // the fragment's references to these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.iv_icon1 = null;
    target.iv_icon2 = null;
    target.tv_title = null;
    target.fl_wrapper = null;
    target.mRecyclerView = null;
  }
}
