/*
 * Binds PrivacyUserActivity's toolbar and two text views from its layout and clears them on
 * unbind; no click handlers are involved.
 */
package com.teltero.hwc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class PrivacyUserActivity_ViewBinding implements Unbinder {
  private PrivacyUserActivity target;

  @UiThread
  public PrivacyUserActivity_ViewBinding(PrivacyUserActivity target) {
    // Searches the decor view, so the ids may sit anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyUserActivity_ViewBinding(PrivacyUserActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyUserActivity target = this.target;
    // Clearing target makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_privacy = null;
    target.tv_toolbar_title = null;
  }
}
