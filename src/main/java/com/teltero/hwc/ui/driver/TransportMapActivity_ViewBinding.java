package com.teltero.hwc.ui.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

/**
 * Binds the toolbar field and sends clicks on the navigation button to onClickedNavigation through
 * a DebouncingOnClickListener, which ignores rapid repeat clicks. The button is kept in a field so
 * unbind can remove its listener. unbind also nulls the toolbar and throws if it is called a
 * second time.
 */
public class TransportMapActivity_ViewBinding implements Unbinder {
  private TransportMapActivity target;

  private View view2131689772;

  @UiThread
  public TransportMapActivity_ViewBinding(TransportMapActivity target) {
    // Searches the window decor view, so the content layout has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportMapActivity_ViewBinding(final TransportMapActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_navigation, "method 'onClickedNavigation'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedNavigation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
  }
}
