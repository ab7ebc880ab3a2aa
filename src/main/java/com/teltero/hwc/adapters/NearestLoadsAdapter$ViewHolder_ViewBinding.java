/*
 * Links a NearestLoadsAdapter.ViewHolder to its card row by finding the required item_card view as
 * an ItemCardLayout, throwing if it is missing or of another class; unbind nulls the field and
 * throws if called twice.
 */
package com.teltero.hwc.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;
import com.teltero.hwc.widgets.ItemCardLayout;

public class NearestLoadsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearestLoadsAdapter.ViewHolder target;

  public NearestLoadsAdapter$ViewHolder_ViewBinding(NearestLoadsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_card = Utils.findRequiredViewAsType(source, R.id.item_card, "field 'item_card'", ItemCardLayout.class);
  }

  @Override
  public void unbind() {
    NearestLoadsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_card = null;
  }
}
