/*
 * Wires a HelpUserActivity's views and its send click on construction, and releases them in
 * unbind. The one-argument constructor looks views up in the window's decor view, and the
 * two-argument one takes any root view. A missing view, or one of the wrong type, makes
 * construction fail with a message naming the field. unbind may run only once; afterwards the
 * activity's view fields are null and the send view no longer calls back into it.
 */
package com.teltero.hwc.ui.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EditTextValidator;
import com.teltero.hwc.widgets.TextViewCustom;

public class HelpUserActivity_ViewBinding implements Unbinder {
  private HelpUserActivity target;

  /**
   * Holds the send view so unbind can detach its click listener.
   */
  private View view2131689678;

  @UiThread
  public HelpUserActivity_ViewBinding(HelpUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpUserActivity_ViewBinding(final HelpUserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClickedSend'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextViewCustom.class);
    view2131689678 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap calls onClickedSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSend();
      }
    });
    target.etv_message = Utils.findRequiredViewAsType(source, R.id.etv_message, "field 'etv_message'", EditTextValidator.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lv = null;
    target.tv_send = null;
    target.etv_message = null;
    target.tv_toolbar_title = null;

    view2131689678.setOnClickListener(null);
    view2131689678 = null;
  }
}
