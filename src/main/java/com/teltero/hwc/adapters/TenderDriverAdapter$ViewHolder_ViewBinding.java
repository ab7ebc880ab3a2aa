/*
 * Binds the TenderDriverAdapter holder's card field to the required item_card view in the row and
 * clears it on unbind; a second unbind throws.
 */
package com.teltero.hwc.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.ItemCardLayout;

public class TenderDriverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TenderDriverAdapter.ViewHolder target;

  @UiThread
  public TenderDriverAdapter$ViewHolder_ViewBinding(TenderDriverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no item_card view or it is not an ItemCardLayout.
    target.item_card = Utils.findRequiredViewAsType(source, R.id.item_card, "field 'item_card'", ItemCardLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenderDriverAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_card = null;
  }
}
