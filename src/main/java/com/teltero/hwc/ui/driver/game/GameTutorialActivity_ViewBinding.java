/*
 * Connects GameTutorialActivity to its layout through Butterknife. The constructor finds the view
 * pager and indicator and wires the left, right and close views to the activity's click methods,
 * and unbind undoes each of these steps.
 */
package com.teltero.hwc.ui.driver.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.indicator.CircleIndicator;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;

/**
 * Butterknife view ve tiklama baglamalari burada yapilir
 */
public class GameTutorialActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private GameTutorialActivity target;

  /**
   * Kept so unbind can remove the listeners set on these views.
   */
  private View ivLeft;
  private View ivRight;
  private View ivClose;

  public GameTutorialActivity_ViewBinding(GameTutorialActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GameTutorialActivity_ViewBinding(final GameTutorialActivity target, View source) {
    this.target = target;


    // findRequiredViewAsType throws with the field name when the id is missing or of another type,
    // so the layout must keep these ids.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPagerCustomDuration.class);
    target.circle_indic = Utils.findRequiredViewAsType(source, R.id.circle_indic, "field 'circle_indic'", CircleIndicator.class);

    ivLeft = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickedLeft'");
    // DebouncingOnClickListener ignores rapid repeated clicks, so fast taps on an arrow do not
    // fire several page moves at once.
    ivLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedLeft();
      }
    });

    ivRight = Utils.findRequiredView(source, R.id.iv_right, "method 'onClickedRight'");
    ivRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRight();
      }
    });

    ivClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });

  }

  @Override
  public void unbind() {
    GameTutorialActivity target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.circle_indic = null;

    ivLeft.setOnClickListener(null);
    ivLeft = null;

    ivRight.setOnClickListener(null);
    ivRight = null;

    ivClose.setOnClickListener(null);
    ivClose = null;

  }
}
