/*
 * Finds the fragment's six form views under the given root view and assigns them to its fields,
 * failing if one is missing or of the wrong type. The login, send and info views each get a
 * debouncing listener that forwards to the fragment's single onClick, which tells them apart by
 * view id. Each of these three views is kept in a field so unbind can remove its listener. unbind
 * clears everything and throws if it is called again.
 */
package com.teltero.hwc.ui.landing;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EditTextValidator;
import com.teltero.hwc.widgets.TextViewCustom;

public class DriverRegisterFragment_ViewBinding implements Unbinder {
  private DriverRegisterFragment target;

  private View view2131689729;

  private View view2131689678;

  private View view2131689853;

  /**
   * There is only the constructor that takes the root view to search explicitly; no window-based
   * variant exists here.
   */
  public DriverRegisterFragment_ViewBinding(final DriverRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.ietl_name = Utils.findRequiredViewAsType(source, R.id.ietl_name, "field 'ietl_name'", EditTextValidator.class);
    target.ietl_surname = Utils.findRequiredViewAsType(source, R.id.ietl_surname, "field 'ietl_surname'", EditTextValidator.class);
    target.ietl_license_plate_number = Utils.findRequiredViewAsType(source, R.id.ietl_license_plate_number, "field 'ietl_license_plate_number'", EditTextValidator.class);
    target.etv_phone_number = Utils.findRequiredViewAsType(source, R.id.etv_phone_number, "field 'etv_phone_number'", EditTextValidator.class);
    target.tv_user_rule_desc = Utils.findRequiredViewAsType(source, R.id.tv_user_rule_desc, "field 'tv_user_rule_desc'", TextViewCustom.class);
    target.cb_term_confirm = Utils.findRequiredViewAsType(source, R.id.cb_term_confirm, "field 'cb_term_confirm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_image, "method 'onClick'");
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw.
    this.target = null;

    target.ietl_name = null;
    target.ietl_surname = null;
    target.ietl_license_plate_number = null;
    target.etv_phone_number = null;
    target.tv_user_rule_desc = null;
    target.cb_term_confirm = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
  }
}
