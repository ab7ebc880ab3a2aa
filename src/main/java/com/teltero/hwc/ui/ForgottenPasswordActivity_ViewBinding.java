/*
 * Finds the phone field, reset button and toolbar by id in a view tree, assigns them to the
 * activity and routes button clicks to onClickedForgotPassword; unbind clears the fields and
 * detaches the click listener.
 */
package com.teltero.hwc.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EditTextValidator;

public class ForgottenPasswordActivity_ViewBinding implements Unbinder {
  private ForgottenPasswordActivity target;

  /**
   * Keeps the button view so unbind can detach its click listener after the activity's fields are
   * cleared.
   */
  private View view2131689711;

  public ForgottenPasswordActivity_ViewBinding(ForgottenPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgottenPasswordActivity_ViewBinding(final ForgottenPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.etv_phone_number = Utils.findRequiredViewAsType(source, R.id.etv_phone_number, "field 'etv_phone_number'", EditTextValidator.class);
    // The button is looked up once as a plain View, so the same reference serves the field cast,
    // the click listener and the copy kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "field 'btn_forgot_password' and method 'onClickedForgotPassword'");
    target.btn_forgot_password = Utils.castView(view, R.id.btn_forgot_password, "field 'btn_forgot_password'", Button.class);
    view2131689711 = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedForgotPassword();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForgottenPasswordActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etv_phone_number = null;
    target.btn_forgot_password = null;
    target.toolbar = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // holds through target.
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
  }
}
