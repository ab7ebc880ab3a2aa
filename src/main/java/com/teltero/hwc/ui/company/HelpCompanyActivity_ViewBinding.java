/*
 * Looks up the help screen's views by id, stores them in HelpCompanyActivity's fields and routes
 * taps on tv_send to onClickedSend. unbind, allowed once, clears those fields and the listener.
 */
package com.teltero.hwc.ui.company;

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

public class HelpCompanyActivity_ViewBinding implements Unbinder {
  private HelpCompanyActivity target;

  private View view2131689678;

  /**
   * The one-argument form searches the window's decor view, so the activity's content must already
   * be set when it is called.
   */
  public HelpCompanyActivity_ViewBinding(HelpCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpCompanyActivity_ViewBinding(final HelpCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // tv_send is the only view with a listener, so it alone is kept in view2131689678 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClickedSend'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextViewCustom.class);
    view2131689678 = view;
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
  public void unbind() {
    HelpCompanyActivity target = this.target;
    // A second call throws IllegalStateException because target is already null. The fields are
    // nulled before the listener is removed.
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
