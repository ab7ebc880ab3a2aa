/*
 * Connects ProfileCompanyActivity's view fields and its logout click to the inflated layout. The
 * one-argument constructor uses the window's decor view as the root for lookups. The two-argument
 * constructor looks up each required view by id and routes taps on tv_logout to the activity's
 * onClick. unbind works only once: it nulls the five view fields and removes the click listener.
 */
package com.teltero.hwc.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class ProfileCompanyActivity_ViewBinding implements Unbinder {
  private ProfileCompanyActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the logout view.
   */
  private View viewTvLogout;

  @UiThread
  public ProfileCompanyActivity_ViewBinding(ProfileCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileCompanyActivity_ViewBinding(final ProfileCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_email_address = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'tv_email_address'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // Found as a plain View because only its click is bound; the string names onClick in the error
    // thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    viewTvLogout = view;
    // The debouncing listener collapses rapid repeat taps into a single onClick, so a double tap
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.tv_name = null;
    target.tv_phone_number = null;
    target.toolbar = null;
    target.tv_email_address = null;
    target.lv = null;

    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
