/*
 * Binds the tender-creation form's views from an inflated layout into a CreateTenderFragment and
 * routes their events back to it. The constructor looks up each view by id and assigns it to the
 * fragment's field. For the date, time, create button and the two load-type toggles it also
 * installs listeners that call fragment methods. Every view that gets a listener is kept in a
 * field of this class so unbind can detach the listener later. unbind may run only once, and
 * afterwards the fragment's view fields are null.
 */
package com.teltero.hwc.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.EditTextValidator;
import com.teltero.hwc.widgets.MaterialSpinnerLayout;

public class CreateTenderFragment_ViewBinding implements Unbinder {
  private CreateTenderFragment target;

  /**
   * These five fields hold only the views that get listeners. rg_load_complete and rg_partial_load
   * have no fragment field, so these references are the only way unbind can reach them.
   */
  private View view2131689837;

  private View view2131689838;

  private View view2131689852;

  private View view2131689839;

  private View view2131689840;

  /**
   * source is the root under which every id is searched. Each description string is the text
   * reported if an id is missing or has the wrong type, so a layout lacking any of these ids fails
   * here rather than later with a null field.
   */
  public CreateTenderFragment_ViewBinding(final CreateTenderFragment target, View source) {
    this.target = target;

    View view;
    target.spn_city_load = Utils.findRequiredViewAsType(source, R.id.spn_city_load, "field 'spn_city_load'", Spinner.class);
    target.spn_districts_load = Utils.findRequiredViewAsType(source, R.id.spn_districts_load, "field 'spn_districts_load'", Spinner.class);
    target.spn_city_unload = Utils.findRequiredViewAsType(source, R.id.spn_city_unload, "field 'spn_city_unload'", Spinner.class);
    target.spn_districts_unload = Utils.findRequiredViewAsType(source, R.id.spn_districts_unload, "field 'spn_districts_unload'", Spinner.class);
    target.ll_load_complete = Utils.findRequiredViewAsType(source, R.id.ll_load_complete, "field 'll_load_complete'", LinearLayout.class);
    target.ll_partial_load = Utils.findRequiredViewAsType(source, R.id.ll_partial_load, "field 'll_partial_load'", LinearLayout.class);
    target.spn_vehicle_type = Utils.findRequiredViewAsType(source, R.id.spn_vehicle_type, "field 'spn_vehicle_type'", Spinner.class);
    target.spn_trailer_type = Utils.findRequiredViewAsType(source, R.id.spn_trailer_type, "field 'spn_trailer_type'", Spinner.class);
    target.spn_vehicle_amount = Utils.findRequiredViewAsType(source, R.id.spn_vehicle_amount, "field 'spn_vehicle_amount'", Spinner.class);
    // tv_date is fetched as a plain View first so the same reference serves both the typed
    // fragment field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClickedDate'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", MaterialSpinnerLayout.class);
    view2131689837 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls onClickedDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", MaterialSpinnerLayout.class);
    view2131689838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onClicked receives the clicked view, which here is always
        // tv_time.
        target.onClicked(p0);
      }
    });
    target.et_load_volume_complete = Utils.findRequiredViewAsType(source, R.id.et_load_volume_complete, "field 'et_load_volume_complete'", EditTextValidator.class);
    target.et_load_tonnage_complete = Utils.findRequiredViewAsType(source, R.id.et_load_tonnage_complete, "field 'et_load_tonnage_complete'", EditTextValidator.class);
    target.et_width = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'et_width'", EditTextValidator.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", EditTextValidator.class);
    target.et_lenght = Utils.findRequiredViewAsType(source, R.id.et_lenght, "field 'et_lenght'", EditTextValidator.class);
    target.et_package_amount = Utils.findRequiredViewAsType(source, R.id.et_package_amount, "field 'et_package_amount'", EditTextValidator.class);
    target.et_load_tonnage = Utils.findRequiredViewAsType(source, R.id.et_load_tonnage, "field 'et_load_tonnage'", EditTextValidator.class);
    target.et_comments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'et_comments'", EditTextValidator.class);
    view = Utils.findRequiredView(source, R.id.btn_create_tender, "field 'btn_create_tender' and method 'onClickedCreateTender'");
    target.btn_create_tender = Utils.castView(view, R.id.btn_create_tender, "field 'btn_create_tender'", Button.class);
    view2131689852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCreateTender();
      }
    });
    // These two ids are cast to CompoundButton, so the layout must use a checkable widget there;
    // any other widget throws ClassCastException at bind time.
    view = Utils.findRequiredView(source, R.id.rg_load_complete, "method 'onCheckedLoadComplete'");
    view2131689839 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded; the fragment tells the two toggles apart only
        // by which method is called.
        target.onCheckedLoadComplete(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_partial_load, "method 'onCheckedPartialLoad'");
    view2131689840 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedPartialLoad(p1);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTenderFragment target = this.target;
    // A second unbind throws instead of running again, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spn_city_load = null;
    target.spn_districts_load = null;
    target.spn_city_unload = null;
    target.spn_districts_unload = null;
    target.ll_load_complete = null;
    target.ll_partial_load = null;
    target.spn_vehicle_type = null;
    target.spn_trailer_type = null;
    target.spn_vehicle_amount = null;
    target.tv_date = null;
    target.tv_time = null;
    target.et_load_volume_complete = null;
    target.et_load_tonnage_complete = null;
    target.et_width = null;
    target.et_height = null;
    target.et_lenght = null;
    target.et_package_amount = null;
    target.et_load_tonnage = null;
    target.et_comments = null;
    target.btn_create_tender = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so views that
    // outlive this binding no longer call into it.
    view2131689837.setOnClickListener(null);
    view2131689837 = null;
    view2131689838.setOnClickListener(null);
    view2131689838 = null;
    view2131689852.setOnClickListener(null);
    view2131689852 = null;
    ((CompoundButton) view2131689839).setOnCheckedChangeListener(null);
    view2131689839 = null;
    ((CompoundButton) view2131689840).setOnCheckedChangeListener(null);
    view2131689840 = null;
  }
}
