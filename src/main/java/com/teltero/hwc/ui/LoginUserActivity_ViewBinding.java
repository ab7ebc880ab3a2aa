/*
 * Connects LoginUserActivity's annotated fields and click handlers to views in its layout and
 * detaches them again on unbind. The constructor looks up each required view by id and casts it.
 * It also installs debouncing listeners that forward to onClickLogin, onClick and
 * onClickForgotPassword, and keeps those views so unbind can remove the listeners.
 */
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

public class LoginUserActivity_ViewBinding implements Unbinder {
  private LoginUserActivity target;

  private View viewBtnLogin;

  private View viewLogin;

  private View viewForgotPassword;

  @UiThread
  public LoginUserActivity_ViewBinding(LoginUserActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginUserActivity_ViewBinding(final LoginUserActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type fails here with a message naming the
    // field, rather than later with a null reference.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ietl_password = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'ietl_password'", EditTextValidator.class);
    target.etv_phone_number = Utils.findRequiredViewAsType(source, R.id.edit_text_phone, "field 'etv_phone_number'", EditTextValidator.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClickLogin'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewBtnLogin = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not call
    // onClickLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'onClickForgotPassword'");
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginUserActivity target = this.target;
    // A second unbind fails fast because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ietl_password = null;
    target.etv_phone_number = null;
    target.btn_login = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
  }
}
