/*
 * Shows driver tenders as cards in a RecyclerView, with a footer row for the FOOTER view type.
 * Card colors follow compatibility and read state. Compatible tenders get green, with the header
 * color depending on whether the tender is read; incompatible ones get red. Item ids come from
 * parsing each tender's number.
 */
package com.teltero.hwc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.base.WRecyclerAdapter;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.widgets.ItemCardLayout;

import java.util.ArrayList;

public class TenderDriverAdapter extends WRecyclerAdapter<RecyclerView.ViewHolder, DriverTender> {

    public TenderDriverAdapter(ArrayList<DriverTender> items) {
        super(items);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ViewType viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {

            case FOOTER:
                // FOOTER gets the footer layout; every other view type gets a tender card.
                vh = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false));
                break;
            default:
                vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cards, parent, false));
                break;
        }

        return vh;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, DriverTender driverTender) {

        // The cast assumes the holder is a card holder built by the default branch.
        ViewHolder vh = (ViewHolder) viewHolder;
        vh.item_card.setTenderUi(driverTender);
        // Compatible and read gives the green_card_read header; compatible and unread gives
        // green_card. Either way the template is green_card. Incompatible uses card_red_new for
        // both.
        if (driverTender.isCompatible()) {
            if (driverTender.isRead()) {
                vh.item_card.setHeaderBack(R.color.green_card_read);
            } else {
                vh.item_card.setHeaderBack(R.color.green_card);
            }
            vh.item_card.colorTemplateBuild(R.color.green_card);
        } else {
            vh.item_card.setHeaderBack(R.color.card_red_new);
            vh.item_card.colorTemplateBuild(R.color.card_red_new);
        }

        vh.item_card.setPartial(driverTender.isPartial());
    }

    @Override
    public long getListItemId(int pos) {
        long id = 1;
        try {
            // The tender number is parsed as a long, e.g. "1042" gives 1042; a non-numeric number
            // or a failed lookup leaves the default 1.
            id = Long.parseLong(getItem(pos).tenderNumber());
        } catch (Exception e) {
        }
        return id;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_card)
        ItemCardLayout item_card;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns the context the row view was inflated with.
         */
        public Context getContext() {
            return itemView.getContext();
        }

    }


}
