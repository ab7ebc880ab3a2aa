/*
 * Binds the activity's eleven view fields to the views with matching ids under a source view. The
 * one-argument constructor uses the window's decor view as that source. Each lookup through
 * findRequiredViewAsType fails when the id is absent or the view has a different type, so the
 * layout must contain all eleven. unbind nulls every bound field and forgets the target, so a
 * second call throws IllegalStateException.
 */
package com.teltero.hwc.ui.driver;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.TransportDocumentLayout;

public class DocumentDriverActivity_ViewBinding implements Unbinder {
  private DocumentDriverActivity target;

  public DocumentDriverActivity_ViewBinding(DocumentDriverActivity target) {
    // The decor view holds the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentDriverActivity_ViewBinding(DocumentDriverActivity target, View source) {
    this.target = target;

    target.tdl_driver_licence = Utils.findRequiredViewAsType(source, R.id.tdl_driver_licence, "field 'tdl_driver_licence'", TransportDocumentLayout.class);
    target.tdl_concession = Utils.findRequiredViewAsType(source, R.id.tdl_concession, "field 'tdl_concession'", TransportDocumentLayout.class);
    target.tdl_vehicle_inspection_report = Utils.findRequiredViewAsType(source, R.id.tdl_vehicle_inspection_report, "field 'tdl_vehicle_inspection_report'", TransportDocumentLayout.class);
    target.tdl_insure = Utils.findRequiredViewAsType(source, R.id.tdl_insure, "field 'tdl_insure'", TransportDocumentLayout.class);
    target.tdl_src_document = Utils.findRequiredViewAsType(source, R.id.tdl_src_document, "field 'tdl_src_document'", TransportDocumentLayout.class);
    target.tdl_driver_photo = Utils.findRequiredViewAsType(source, R.id.tdl_driver_photo, "field 'tdl_driver_photo'", TransportDocumentLayout.class);
    target.tdl_vehicle_card = Utils.findRequiredViewAsType(source, R.id.tdl_vehicle_card, "field 'tdl_vehicle_card'", TransportDocumentLayout.class);
    target.tdl_vehicle_photo = Utils.findRequiredViewAsType(source, R.id.tdl_vehicle_photo, "field 'tdl_vehicle_photo'", TransportDocumentLayout.class);
    target.tdl_sachet_number = Utils.findRequiredViewAsType(source, R.id.tdl_sachet_number, "field 'tdl_sachet_number'", TransportDocumentLayout.class);
    target.tv_info_message = Utils.findRequiredViewAsType(source, R.id.tv_info_message, "field 'tv_info_message'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DocumentDriverActivity target = this.target;
    // Clearing target first makes the binding usable only once; any later unbind hits the
    // exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tdl_driver_licence = null;
    target.tdl_concession = null;
    target.tdl_vehicle_inspection_report = null;
    target.tdl_insure = null;
    target.tdl_src_document = null;
    target.tdl_driver_photo = null;
    target.tdl_vehicle_card = null;
    target.tdl_vehicle_photo = null;
    target.tdl_sachet_number = null;
    target.tv_info_message = null;
    target.toolbar = null;
  }
}
