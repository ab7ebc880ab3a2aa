/*
 * Binds the seven SingleRowInfoLayout fields of the company bottom sheet's view holder to views
 * inside an inflated layout, and later clears them. The constructor looks up each id under the
 * source view and stores the typed view in the matching holder field. unbind first drops the
 * holder reference, so a second call fails, and then nulls every field. The constructor must run
 * before unbind, and unbind can succeed only once per binding.
 */
package com.teltero.hwc.ui.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.SingleRowInfoLayout;

public class ProfileCompanyActivity$BottomSheetFragment$ViewHolder_ViewBinding implements Unbinder {
  private ProfileCompanyActivity.BottomSheetFragment.ViewHolder target;

  @UiThread
  public ProfileCompanyActivity$BottomSheetFragment$ViewHolder_ViewBinding(
      ProfileCompanyActivity.BottomSheetFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a SingleRowInfoLayout. The quoted
    // text names the field in that error message.
    target.sri_billing_address = Utils.findRequiredViewAsType(source, R.id.sri_billing_address, "field 'sri_billing_address'", SingleRowInfoLayout.class);
    target.sri_company_address = Utils.findRequiredViewAsType(source, R.id.sri_company_address, "field 'sri_company_address'", SingleRowInfoLayout.class);
    target.sri_company_name = Utils.findRequiredViewAsType(source, R.id.sri_company_name, "field 'sri_company_name'", SingleRowInfoLayout.class);
    target.sri_tax_number = Utils.findRequiredViewAsType(source, R.id.sri_tax_number, "field 'sri_tax_number'", SingleRowInfoLayout.class);
    target.sri_tax_office = Utils.findRequiredViewAsType(source, R.id.sri_tax_office, "field 'sri_tax_office'", SingleRowInfoLayout.class);
    target.sri_fax_number = Utils.findRequiredViewAsType(source, R.id.sri_fax_number, "field 'sri_fax_number'", SingleRowInfoLayout.class);
    target.sri_company_phone = Utils.findRequiredViewAsType(source, R.id.sri_company_phone, "field 'sri_company_phone'", SingleRowInfoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCompanyActivity.BottomSheetFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the check above instead
    // of clearing the fields again.
    this.target = null;

    target.sri_billing_address = null;
    target.sri_company_address = null;
    target.sri_company_name = null;
    target.sri_tax_number = null;
    target.sri_tax_office = null;
    target.sri_fax_number = null;
    target.sri_company_phone = null;
  }
}
