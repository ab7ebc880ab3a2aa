/*
 * Looks up ImageExamplesActivity's toolbar and image view on construction and clears them in
 * unbind; no click listeners are set. The one-argument form searches the window's decor view, and
 * a missing or mistyped view fails construction with the field's description.
 */
package com.teltero.hwc.ui.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class ImageExamplesActivity_ViewBinding implements Unbinder {
  private ImageExamplesActivity target;

  @UiThread
  public ImageExamplesActivity_ViewBinding(ImageExamplesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageExamplesActivity_ViewBinding(ImageExamplesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_document = Utils.findRequiredViewAsType(source, R.id.iv_document, "field 'iv_document'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageExamplesActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_document = null;
  }
}
