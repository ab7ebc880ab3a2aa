/*
 * Binds the views of a company registration screen to fields of its activity, wires the send
 * button, and clears them all again on unbind. The constructor looks up each view by resource id
 * under the source view and fails if one is missing or of the wrong type. It keeps the send view
 * so unbind can later remove that view's click listener. unbind may run once only, and a second
 * call throws.
 */
package com.teltero.hwc.ui.landing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EditTextValidator;
import com.teltero.hwc.widgets.TextViewCustom;

public class CompanyRegisterActivity_ViewBinding implements Unbinder {
  private CompanyRegisterActivity target;

  /**
   * Kept so unbind can remove the click listener from the same send view it was attached to.
   */
  private View view2131689678;

  /**
   * Uses the activity window's decor view as the root to search, so views anywhere in the
   * activity's layout are found.
   */
  public CompanyRegisterActivity_ViewBinding(CompanyRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyRegisterActivity_ViewBinding(final CompanyRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.ietl_name = Utils.findRequiredViewAsType(source, R.id.ietl_name, "field 'ietl_name'", EditTextValidator.class);
    target.ietl_surname = Utils.findRequiredViewAsType(source, R.id.ietl_surname, "field 'ietl_surname'", EditTextValidator.class);
    target.etv_phone_number = Utils.findRequiredViewAsType(source, R.id.etv_phone_number, "field 'etv_phone_number'", EditTextValidator.class);
    target.ietl_email = Utils.findRequiredViewAsType(source, R.id.ietl_email, "field 'ietl_email'", EditTextValidator.class);
    // The password field is looked up under the new-password id, not an id matching its field
    // name.
    target.ietl_password = Utils.findRequiredViewAsType(source, R.id.ietl_new_password, "field 'ietl_password'", EditTextValidator.class);
    target.ietl_company_name = Utils.findRequiredViewAsType(source, R.id.ietl_company_name, "field 'ietl_company_name'", EditTextValidator.class);
    target.cb_term_confirm = Utils.findRequiredViewAsType(source, R.id.cb_term_confirm, "field 'cb_term_confirm'", CheckBox.class);
    target.tv_user_rule_desc = Utils.findRequiredViewAsType(source, R.id.tv_user_rule_desc, "field 'tv_user_rule_desc'", TextViewCustom.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClickedSend'");
    view2131689678 = view;
    // A debouncing listener collapses quick repeated taps into a single onClickedSend call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSend();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call hit the exception
    // above.
    this.target = null;

    target.ietl_name = null;
    target.ietl_surname = null;
    target.etv_phone_number = null;
    target.ietl_email = null;
    target.ietl_password = null;
    target.ietl_company_name = null;
    target.cb_term_confirm = null;
    target.tv_user_rule_desc = null;
    target.mToolbar = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
  }
}
