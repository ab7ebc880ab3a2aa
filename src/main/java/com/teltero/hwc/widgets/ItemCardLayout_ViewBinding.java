/*
 * ItemCardLayout_ViewBinding finds ItemCardLayout's card, three value texts, header image and two
 * titles by id and assigns them to its package-private fields. The required lookups throw if a
 * view is missing or has the wrong type. unbind clears the target reference first and then nulls
 * every bound field, so calling it a second time throws IllegalStateException.
 */
package com.teltero.hwc.widgets;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class ItemCardLayout_ViewBinding implements Unbinder {
    private ItemCardLayout target;

    /**
     * Uses the card itself as the source, so the lookups search its inflated children.
     */
    public ItemCardLayout_ViewBinding(ItemCardLayout target) {
        this(target, target);
    }

    public ItemCardLayout_ViewBinding(ItemCardLayout target, View source) {
        this.target = target;

        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.vil_tonnage = Utils.findRequiredViewAsType(source, R.id.vil_tonnage, "field 'vil_tonnage'", TextViewCustom.class);
        target.vil_vehicle_type = Utils.findRequiredViewAsType(source, R.id.vil_vehicle_type, "field 'vil_vehicle_type'", TextViewCustom.class);
        target.vil_bid = Utils.findRequiredViewAsType(source, R.id.vil_bid, "field 'vil_bid'", TextViewCustom.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextViewCustom.class);
        target.tv_title_to = Utils.findRequiredViewAsType(source, R.id.tv_title_to, "field 'tv_title_to'", TextViewCustom.class);
    }

    @Override
    public void unbind() {
        ItemCardLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails the null check above.
        this.target = null;

        target.cardView = null;
        target.vil_tonnage = null;
        target.vil_vehicle_type = null;
        target.vil_bid = null;
        target.ll_header = null;
        target.tv_title = null;
        target.tv_title_to = null;
    }
}
