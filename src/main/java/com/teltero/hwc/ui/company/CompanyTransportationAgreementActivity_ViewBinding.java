/*
 * Binds the toolbar, agreement text and title views of CompanyTransportationAgreementActivity to
 * its fields, and clears them on unbind, which may run only once.
 */
package com.teltero.hwc.ui.company;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.TextViewCustom;

public class CompanyTransportationAgreementActivity_ViewBinding implements Unbinder {
  private CompanyTransportationAgreementActivity target;

  public CompanyTransportationAgreementActivity_ViewBinding(CompanyTransportationAgreementActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyTransportationAgreementActivity_ViewBinding(CompanyTransportationAgreementActivity target,
      View source) {
    this.target = target;

    // Missing views or views of the wrong type throw here instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextViewCustom.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyTransportationAgreementActivity target = this.target;
    // Guards against a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_agreement = null;
    target.tv_toolbar_title = null;
  }
}
