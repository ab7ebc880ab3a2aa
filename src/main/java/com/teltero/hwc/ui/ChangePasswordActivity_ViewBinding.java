package com.teltero.hwc.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EditTextValidator;

/**
 * Binds the toolbar, the three password fields and the button, and routes button clicks to
 * onClickedChangePassword.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewBtnChangePassword;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etv_old_password = Utils.findRequiredViewAsType(source, R.id.etv_old_password, "field 'etv_old_password'", EditTextValidator.class);
    target.etv_new_password = Utils.findRequiredViewAsType(source, R.id.etv_new_password, "field 'etv_new_password'", EditTextValidator.class);
    target.etv_new_password_again = Utils.findRequiredViewAsType(source, R.id.etv_new_password_again, "field 'etv_new_password_again'", EditTextValidator.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'onClickedChangePassword'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", Button.class);
    viewBtnChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedChangePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etv_old_password = null;
    target.etv_new_password = null;
    target.etv_new_password_again = null;
    target.btn_change_password = null;

    viewBtnChangePassword.setOnClickListener(null);
    viewBtnChangePassword = null;
  }
}
