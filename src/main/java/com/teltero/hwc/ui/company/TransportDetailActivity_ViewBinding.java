/*
 * Binds TransportDetailActivity's view fields to views found under a root view and routes
 * close-button clicks to onClickedClose. Each lookup uses Butterknife's findRequiredView or
 * findRequiredViewAsType, which fail when the id is missing or the view has a different type.
 * unbind nulls every bound field, detaches the close button's listener and clears target. A second
 * call to unbind throws IllegalStateException, so it may run only once per binding.
 */
package com.teltero.hwc.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.FooterView;
import com.teltero.hwc.widgets.NestedScrollDetectView;
import com.teltero.hwc.widgets.TextViewCustom;

public class TransportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to detect a repeated
   * call.
   */
  private TransportDetailActivity target;

  /**
   * Holds the close button so unbind can remove the listener attached to it.
   */
  private View view2131689643;

  @UiThread
  public TransportDetailActivity_ViewBinding(TransportDetailActivity target) {
    // Searches the window's decor view, which contains all of the activity's content views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportDetailActivity_ViewBinding(final TransportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_load_city = Utils.findRequiredViewAsType(source, R.id.tv_load_city, "field 'tv_load_city'", TextView.class);
    target.tv_load_district = Utils.findRequiredViewAsType(source, R.id.tv_load_district, "field 'tv_load_district'", TextView.class);
    target.tv_download_city = Utils.findRequiredViewAsType(source, R.id.tv_download_city, "field 'tv_download_city'", TextView.class);
    target.tv_download_district = Utils.findRequiredViewAsType(source, R.id.tv_download_district, "field 'tv_download_district'", TextView.class);
    target.tv_download_date = Utils.findRequiredViewAsType(source, R.id.tv_download_date, "field 'tv_download_date'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_tonnage = Utils.findRequiredViewAsType(source, R.id.tv_tonnage, "field 'tv_tonnage'", TextView.class);
    target.tv_capacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tv_capacity'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", FooterView.class);
    target.tv_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tv_vehicle'", TextView.class);
    target.tv_trailer = Utils.findRequiredViewAsType(source, R.id.tv_trailer, "field 'tv_trailer'", TextView.class);
    target.tv_tender_number = Utils.findRequiredViewAsType(source, R.id.tv_tender_number, "field 'tv_tender_number'", TextViewCustom.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", NestedScrollDetectView.class);
    target.shadow_down = Utils.findRequiredViewAsType(source, R.id.shadow_down, "field 'shadow_down'", ImageView.class);
    target.tv_trailer_title = Utils.findRequiredViewAsType(source, R.id.tv_trailer_title, "field 'tv_trailer_title'", TextView.class);
    // The description names the handler method and appears in the error raised if the close button
    // is missing.
    view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onClickedClose'");
    view2131689643 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has had a pass after
    // the first one, so a quick double tap calls onClickedClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportDetailActivity target = this.target;
    // target acts as the bound flag, so a null value means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_load_city = null;
    target.tv_load_district = null;
    target.tv_download_city = null;
    target.tv_download_district = null;
    target.tv_download_date = null;
    target.tv_desc = null;
    target.tv_tonnage = null;
    target.tv_capacity = null;
    target.footerView = null;
    target.tv_vehicle = null;
    target.tv_trailer = null;
    target.tv_tender_number = null;
    target.scrollView = null;
    target.shadow_down = null;
    target.tv_trailer_title = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    view2131689643.setOnClickListener(null);
    view2131689643 = null;
  }
}
