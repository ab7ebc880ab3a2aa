/*
 * Binds MaterialSpinnerLayout's single text field to the tv_name view of a view tree and clears it
 * again on unbind. The lookup throws if the view is missing or of another type, and unbind fails
 * if it is called twice.
 */
package com.teltero.hwc.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class MaterialSpinnerLayout_ViewBinding implements Unbinder {
  private MaterialSpinnerLayout target;

  public MaterialSpinnerLayout_ViewBinding(MaterialSpinnerLayout target) {
    this(target, target);
  }

  public MaterialSpinnerLayout_ViewBinding(MaterialSpinnerLayout target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextViewCustom.class);
  }

  @Override
  public void unbind() {
    MaterialSpinnerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
