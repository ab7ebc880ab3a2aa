/*
 * Binds TransportationCompanyActivity's toolbar and title fields to views found under a root view,
 * which defaults to the window's decor view, using Butterknife's required lookups that fail on a
 * missing id or wrong type. unbind nulls both fields and clears target. A second call to unbind
 * throws IllegalStateException.
 */
package com.teltero.hwc.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class TransportationCompanyActivity_ViewBinding implements Unbinder {
  private TransportationCompanyActivity target;

  @UiThread
  public TransportationCompanyActivity_ViewBinding(TransportationCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportationCompanyActivity_ViewBinding(TransportationCompanyActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportationCompanyActivity target = this.target;
    // target acts as the bound flag: once unbind has set it to null, a later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_toolbar_title = null;
  }
}
