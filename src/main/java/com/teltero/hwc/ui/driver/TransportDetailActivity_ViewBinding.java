package com.teltero.hwc.ui.driver;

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

/**
 * Binds the views and the close, load point and unload point clicks of the driver's
 * TransportDetailActivity, and clears them again in unbind.
 */
public class TransportDetailActivity_ViewBinding implements Unbinder {
  private TransportDetailActivity target;

  private View viewIbtnClose;

  private View viewLlLoadPoint;

  private View viewLlDownloadPoint;

  @UiThread
  public TransportDetailActivity_ViewBinding(TransportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportDetailActivity_ViewBinding(final TransportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", NestedScrollDetectView.class);
    target.tv_tender_number = Utils.findRequiredViewAsType(source, R.id.tv_tender_number, "field 'tv_tender_number'", TextViewCustom.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_load_city = Utils.findRequiredViewAsType(source, R.id.tv_load_city, "field 'tv_load_city'", TextView.class);
    target.tv_load_district = Utils.findRequiredViewAsType(source, R.id.tv_load_district, "field 'tv_load_district'", TextView.class);
    target.tv_load_address = Utils.findRequiredViewAsType(source, R.id.tv_load_address, "field 'tv_load_address'", TextView.class);
    target.tv_download_city = Utils.findRequiredViewAsType(source, R.id.tv_download_city, "field 'tv_download_city'", TextView.class);
    target.tv_download_district = Utils.findRequiredViewAsType(source, R.id.tv_download_district, "field 'tv_download_district'", TextView.class);
    target.tv_download_address = Utils.findRequiredViewAsType(source, R.id.tv_download_address, "field 'tv_download_address'", TextView.class);
    target.tv_download_date = Utils.findRequiredViewAsType(source, R.id.tv_download_date, "field 'tv_download_date'", TextView.class);
    target.tv_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tv_vehicle'", TextView.class);
    target.tv_trailer = Utils.findRequiredViewAsType(source, R.id.tv_trailer, "field 'tv_trailer'", TextView.class);
    target.tv_trailer_title = Utils.findRequiredViewAsType(source, R.id.tv_trailer_title, "field 'tv_trailer_title'", TextView.class);
    target.tv_tonnage = Utils.findRequiredViewAsType(source, R.id.tv_tonnage, "field 'tv_tonnage'", TextView.class);
    target.tv_capacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tv_capacity'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.shadow_down = Utils.findRequiredViewAsType(source, R.id.shadow_down, "field 'shadow_down'", ImageView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", FooterView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onClickedClose'");
    viewIbtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_point, "method 'onClickedLoadPoint'");
    viewLlLoadPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedLoadPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download_point, "method 'onClickedDownloadPoint'");
    viewLlDownloadPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDownloadPoint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tv_tender_number = null;
    target.tv_company_name = null;
    target.tv_load_city = null;
    target.tv_load_district = null;
    target.tv_load_address = null;
    target.tv_download_city = null;
    target.tv_download_district = null;
    target.tv_download_address = null;
    target.tv_download_date = null;
    target.tv_vehicle = null;
    target.tv_trailer = null;
    target.tv_trailer_title = null;
    target.tv_tonnage = null;
    target.tv_capacity = null;
    target.tv_desc = null;
    target.shadow_down = null;
    target.footerView = null;

    viewIbtnClose.setOnClickListener(null);
    viewIbtnClose = null;
    viewLlLoadPoint.setOnClickListener(null);
    viewLlLoadPoint = null;
    viewLlDownloadPoint.setOnClickListener(null);
    viewLlDownloadPoint = null;
  }
}
