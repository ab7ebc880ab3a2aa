/*
 * Binds the agreement activity's toolbar, tv_agreement and tv_toolbar_title fields to views found
 * by id under a source view, then sets them to null on unbind. A missing view, or one of the wrong
 * class, throws with the field name in its message.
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
import com.teltero.hwc.widgets.TextViewCustom;

public class TransportationAgreementActivity_ViewBinding implements Unbinder {
  private TransportationAgreementActivity target;

  @UiThread
  public TransportationAgreementActivity_ViewBinding(TransportationAgreementActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportationAgreementActivity_ViewBinding(TransportationAgreementActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextViewCustom.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  /**
   * CallSuper requires overriding implementations to call this one, so the fields still get
   * cleared and the binding marked used.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransportationAgreementActivity target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_agreement = null;
    target.tv_toolbar_title = null;
  }
}
