package com.teltero.hwc.ui.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.TransportDocumentLayout;

/**
 * Binds the activity's two TransportDocumentLayout fields and its toolbar to views found by id,
 * and unbind clears them again. Utils.findRequiredViewAsType throws an exception naming the field
 * when a view is missing or has the wrong type, so the layout must contain all three ids.
 */
public class TransportDocumentsSendActivity_ViewBinding implements Unbinder {
  private TransportDocumentsSendActivity target;

  @UiThread
  public TransportDocumentsSendActivity_ViewBinding(TransportDocumentsSendActivity target) {
    // Searches the whole window decor view, so the activity's content layout has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportDocumentsSendActivity_ViewBinding(TransportDocumentsSendActivity target,
      View source) {
    this.target = target;

    target.tdl_invoice = Utils.findRequiredViewAsType(source, R.id.tdl_invoice, "field 'tdl_invoice'", TransportDocumentLayout.class);
    target.tdl_dispatch = Utils.findRequiredViewAsType(source, R.id.tdl_dispatch, "field 'tdl_dispatch'", TransportDocumentLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportDocumentsSendActivity target = this.target;
    // unbind may run only once; target is nulled before the fields are cleared, so a second call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tdl_invoice = null;
    target.tdl_dispatch = null;
    target.toolbar = null;
  }
}
