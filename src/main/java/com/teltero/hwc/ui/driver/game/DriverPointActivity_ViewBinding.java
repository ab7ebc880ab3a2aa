/*
 * Binds DriverPointActivity's toolbar and score view by id and attaches click listeners that
 * forward btn_store to onClickedShop and tv_game_tuto to onClick. The two clicked views are kept
 * in fields so unbind can detach their listeners. The one-argument constructor uses the activity
 * window's decor view as the root. ButterKnife's DebouncingOnClickListener drops repeated clicks
 * that arrive in quick succession.
 */
package com.teltero.hwc.ui.driver.game;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.NumberAnimTextView;

public class DriverPointActivity_ViewBinding implements Unbinder {
  private DriverPointActivity target;

  private View storeButtonView;

  private View gameTutorialView;

  public DriverPointActivity_ViewBinding(DriverPointActivity target) {
    // Searching from the decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DriverPointActivity_ViewBinding(final DriverPointActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", NumberAnimTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_store, "method 'onClickedShop'");
    storeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_tuto, "method 'onClick'");
    gameTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DriverPointActivity target = this.target;
    // A second unbind throws; target is cleared before the fields and listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_score = null;

    // Removing the listeners drops the references their inner classes hold to the activity.
    storeButtonView.setOnClickListener(null);
    storeButtonView = null;
    gameTutorialView.setOnClickListener(null);
    gameTutorialView = null;
  }
}
