/*
 * Binds the activity's web_view, toolbar and tv_toolbar_title fields to views found by id under a
 * source view, and sets them back to null on unbind. A missing view, or one of the wrong class,
 * makes the lookup throw with the field name in its message.
 */
package com.teltero.hwc.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class ShowPersonalDataActivity_ViewBinding implements Unbinder {
  private ShowPersonalDataActivity target;

  @UiThread
  public ShowPersonalDataActivity_ViewBinding(ShowPersonalDataActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPersonalDataActivity_ViewBinding(ShowPersonalDataActivity target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowPersonalDataActivity target = this.target;
    // Each binding unbinds only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.toolbar = null;
    target.tv_toolbar_title = null;
  }
}
