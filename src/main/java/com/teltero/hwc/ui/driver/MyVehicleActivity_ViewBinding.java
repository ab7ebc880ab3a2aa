/*
 * Binds MyVehicleActivity's toolbar, both spinners and the plate field, and routes Save clicks to
 * onClickSave; unbind undoes all of it. The one-argument constructor searches the window's decor
 * view, and a view that is missing or of another type fails construction with a message naming the
 * field or method. Calling unbind twice throws.
 */
package com.teltero.hwc.ui.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.InputEditTextLayout;

public class MyVehicleActivity_ViewBinding implements Unbinder {
  private MyVehicleActivity target;

  /**
   * Kept only so unbind can remove the Save listener.
   */
  private View view2131689750;

  @UiThread
  public MyVehicleActivity_ViewBinding(MyVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVehicleActivity_ViewBinding(final MyVehicleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spn_vehicle_type = Utils.findRequiredViewAsType(source, R.id.spn_vehicle_type, "field 'spn_vehicle_type'", Spinner.class);
    target.spn_trailer_type = Utils.findRequiredViewAsType(source, R.id.spn_trailer_type, "field 'spn_trailer_type'", Spinner.class);
    target.ietl_license_plate_number = Utils.findRequiredViewAsType(source, R.id.ietl_license_plate_number, "field 'ietl_license_plate_number'", InputEditTextLayout.class);
    // tv_save has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    view2131689750 = view;
    // Debouncing ignores a second tap until a reset posted to the main thread runs, which limits
    // double submissions of the form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spn_vehicle_type = null;
    target.spn_trailer_type = null;
    target.ietl_license_plate_number = null;

    // Removing the listener stops the Save view from holding on to the activity after unbind.
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
  }
}
