/*
 * Binds TenderDetailActivity's view fields to layout views by id and wires the close button to
 * onClickedClose. unbind undoes both. Each lookup is required, so a missing id or a view of the
 * wrong type fails during binding, with the field or method name in the message.
 */
package com.teltero.hwc.ui.driver;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.FooterView;
import com.teltero.hwc.widgets.NestedScrollDetectView;

public class TenderDetailActivity_ViewBinding implements Unbinder {
  private TenderDetailActivity target;

  /**
   * Holds the close button only so that unbind can remove its click listener.
   */
  private View view2131689643;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public TenderDetailActivity_ViewBinding(TenderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TenderDetailActivity_ViewBinding(final TenderDetailActivity target, View source) {
    this.target = target;

    // Reused for each view looked up by id for a click binding; the close button is the only one
    // here.
    View view;
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", FooterView.class);
    target.tv_load_city = Utils.findRequiredViewAsType(source, R.id.tv_load_city, "field 'tv_load_city'", TextView.class);
    target.tv_load_district = Utils.findRequiredViewAsType(source, R.id.tv_load_district, "field 'tv_load_district'", TextView.class);
    target.tv_download_city = Utils.findRequiredViewAsType(source, R.id.tv_download_city, "field 'tv_download_city'", TextView.class);
    target.tv_download_district = Utils.findRequiredViewAsType(source, R.id.tv_download_district, "field 'tv_download_district'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_tonnage = Utils.findRequiredViewAsType(source, R.id.tv_tonnage, "field 'tv_tonnage'", TextView.class);
    target.tv_capacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tv_capacity'", TextView.class);
    target.tv_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tv_vehicle'", TextView.class);
    target.tv_trailer = Utils.findRequiredViewAsType(source, R.id.tv_trailer, "field 'tv_trailer'", TextView.class);
    target.tv_trailer_title = Utils.findRequiredViewAsType(source, R.id.tv_trailer_title, "field 'tv_trailer_title'", TextView.class);
    target.tv_load_date = Utils.findRequiredViewAsType(source, R.id.tv_load_date, "field 'tv_load_date'", TextView.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", NestedScrollDetectView.class);
    target.shadow_down = Utils.findRequiredViewAsType(source, R.id.shadow_down, "field 'shadow_down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onClickedClose'");
    view2131689643 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled, so onClickedClose is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
  }

  @Override
  public void unbind() {
    TenderDetailActivity target = this.target;
    // A second unbind throws. target is cleared before the fields so that the binding keeps no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to the views.
    target.footerView = null;
    target.tv_load_city = null;
    target.tv_load_district = null;
    target.tv_download_city = null;
    target.tv_download_district = null;
    target.tv_desc = null;
    target.tv_tonnage = null;
    target.tv_capacity = null;
    target.tv_vehicle = null;
    target.tv_trailer = null;
    target.tv_trailer_title = null;
    target.tv_load_date = null;
    target.rl_header = null;
    target.scrollView = null;
    target.shadow_down = null;

    // Removes the close listener, which captured the activity, and drops the saved view.
    view2131689643.setOnClickListener(null);
    view2131689643 = null;
  }
}
