/*
 * Binds FindTenderActivity's toolbar, city container, auto-complete field and scroll view from a
 * root view, and clears those fields in unbind. The one-argument constructor uses the window's
 * decor view as the root. Each lookup throws if its id is missing or the view has the wrong type,
 * and unbind throws if it is called a second time.
 */
package com.teltero.hwc.ui.driver;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class FindTenderActivity_ViewBinding implements Unbinder {
  private FindTenderActivity target;

  public FindTenderActivity_ViewBinding(FindTenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindTenderActivity_ViewBinding(FindTenderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_cities = Utils.findRequiredViewAsType(source, R.id.ll_cities, "field 'll_cities'", LinearLayout.class);
    target.auto_complete_city = Utils.findRequiredViewAsType(source, R.id.auto_complete_city, "field 'auto_complete_city'", AutoCompleteTextView.class);
    target.sv_cities = Utils.findRequiredViewAsType(source, R.id.sv_cities, "field 'sv_cities'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FindTenderActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_cities = null;
    target.auto_complete_city = null;
    target.sv_cities = null;
  }
}
