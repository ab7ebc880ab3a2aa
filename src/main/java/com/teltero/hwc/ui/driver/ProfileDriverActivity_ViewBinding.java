/*
 * Binds ProfileDriverActivity's views by id from a root view and routes clicks on tv_logout to the
 * activity's onClick. Construction must happen after the layout is set, because every lookup is
 * required and fails if the view is missing. unbind reverses each step: it nulls the activity's
 * view fields, removes the click listener and clears its own references, and may be called only
 * once.
 */
package com.teltero.hwc.ui.driver;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.SingleRowInfoLayout;

public class ProfileDriverActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ProfileDriverActivity target;

  /**
   * Kept so unbind can remove the click listener from the logout view.
   */
  private View view2131689757;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public ProfileDriverActivity_ViewBinding(ProfileDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileDriverActivity_ViewBinding(final ProfileDriverActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // is used in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.sri_driver_status = Utils.findRequiredViewAsType(source, R.id.sri_driver_status, "field 'sri_driver_status'", SingleRowInfoLayout.class);
    target.sri_profile_vehicle = Utils.findRequiredViewAsType(source, R.id.sri_profile_vehicle, "field 'sri_profile_vehicle'", SingleRowInfoLayout.class);
    target.sri_webnak_earning = Utils.findRequiredViewAsType(source, R.id.sri_webnak_earning, "field 'sri_webnak_earning'", SingleRowInfoLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view2131689757 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDriverActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone_number = null;
    target.sri_driver_status = null;
    target.sri_profile_vehicle = null;
    target.sri_webnak_earning = null;
    target.toolbar = null;
    target.lv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
  }
}
