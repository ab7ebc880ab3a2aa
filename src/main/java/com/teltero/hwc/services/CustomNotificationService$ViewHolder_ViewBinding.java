/*
 * Butter Knife view binding for CustomNotificationService.ViewHolder. The constructor finds each
 * of the holder's twenty views in the inflated source view by resource ID and assigns it straight
 * into the holder's package-private fields. unbind() later sets every one of those fields back to
 * null. One instance serves one holder, and unbind() may succeed only once after construction.
 */
package com.teltero.hwc.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class CustomNotificationService$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null in unbind(), which is how a second unbind() call is
   * detected.
   */
  private CustomNotificationService.ViewHolder target;

  /**
   * Touches views, so it must run on the main thread. Each lookup throws IllegalStateException if
   * the ID is absent from source or the view is not of the requested class; the quoted field name
   * only appears in that error message. Lookups run in this order, so the first failing one stops
   * binding and leaves the later fields unset.
   */
  @UiThread
  public CustomNotificationService$ViewHolder_ViewBinding(CustomNotificationService.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_address_from = Utils.findRequiredViewAsType(source, R.id.tv_address_from, "field 'tv_address_from'", TextView.class);
    target.tv_address_to = Utils.findRequiredViewAsType(source, R.id.tv_address_to, "field 'tv_address_to'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_custom_desc = Utils.findRequiredViewAsType(source, R.id.tv_custom_desc, "field 'tv_custom_desc'", TextView.class);
    target.ll_with_buttons = Utils.findRequiredViewAsType(source, R.id.ll_with_buttons, "field 'll_with_buttons'", LinearLayout.class);
    target.ll_single = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    target.ll_good_morning = Utils.findRequiredViewAsType(source, R.id.ll_good_morning, "field 'll_good_morning'", LinearLayout.class);
    target.tv_custom_desc_morning = Utils.findRequiredViewAsType(source, R.id.tv_custom_desc_morning, "field 'tv_custom_desc_morning'", TextView.class);
    target.btn_accept_morning = Utils.findRequiredViewAsType(source, R.id.btn_accept_morning, "field 'btn_accept_morning'", Button.class);
    // A TextView is requested here despite the button-style name, so any TextView subclass, Button
    // included, satisfies this lookup.
    target.btn_decline_morning = Utils.findRequiredViewAsType(source, R.id.btn_decline_morning, "field 'btn_decline_morning'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    target.btn_detail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btn_detail'", Button.class);
    target.tv_close_single = Utils.findRequiredViewAsType(source, R.id.tv_close_single, "field 'tv_close_single'", TextView.class);
    target.ibtn_close = Utils.findRequiredViewAsType(source, R.id.ibtn_close, "field 'ibtn_close'", ImageButton.class);
    target.btn_detail_single = Utils.findRequiredViewAsType(source, R.id.btn_detail_single, "field 'btn_detail_single'", Button.class);
    target.ll_upload_document = Utils.findRequiredViewAsType(source, R.id.ll_upload_document, "field 'll_upload_document'", LinearLayout.class);
    target.ibtn_close_upload = Utils.findRequiredViewAsType(source, R.id.ibtn_close_upload, "field 'ibtn_close_upload'", ImageButton.class);
    target.btn_upload_document = Utils.findRequiredViewAsType(source, R.id.btn_upload_document, "field 'btn_upload_document'", Button.class);
    target.btn_call_center = Utils.findRequiredViewAsType(source, R.id.btn_call_center, "field 'btn_call_center'", TextView.class);
    target.tv_upload_message = Utils.findRequiredViewAsType(source, R.id.tv_upload_message, "field 'tv_upload_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and nulled before the fields are cleared, so a repeated
    // call hits the IllegalStateException below instead of clearing twice.
    CustomNotificationService.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are nulled, the holder no longer keeps the overlay's view tree
    // reachable.
    target.tv_address_from = null;
    target.tv_address_to = null;
    target.tv_desc = null;
    target.tv_custom_desc = null;
    target.ll_with_buttons = null;
    target.ll_single = null;
    target.ll_good_morning = null;
    target.tv_custom_desc_morning = null;
    target.btn_accept_morning = null;
    target.btn_decline_morning = null;
    target.btn_cancel = null;
    target.btn_detail = null;
    target.tv_close_single = null;
    target.ibtn_close = null;
    target.btn_detail_single = null;
    target.ll_upload_document = null;
    target.ibtn_close_upload = null;
    target.btn_upload_document = null;
    target.btn_call_center = null;
    target.tv_upload_message = null;
  }
}
