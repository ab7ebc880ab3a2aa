package com.teltero.hwc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.TextViewCustom;

/**
 * Butter Knife binding for the toolbar, title and billing text views, kept only until unbind.
 */
public class BillingInfoActivity_ViewBinding implements Unbinder {
  private BillingInfoActivity target;

  @UiThread
  public BillingInfoActivity_ViewBinding(BillingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingInfoActivity_ViewBinding(BillingInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_billing_info = Utils.findRequiredViewAsType(source, R.id.tv_billing_info, "field 'tv_billing_info'", TextViewCustom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.tv_billing_info = null;
  }
}
