package com.teltero.hwc.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltero.hwc.R;
import com.teltero.hwc.base.WRecyclerAdapter;
import com.teltero.hwc.model.DriverBid;
import com.teltero.hwc.widgets.ItemCardLayout;

import java.util.ArrayList;

/**
 * Recycler adapter for the driver's bids. Every bid is drawn as a yellow card; bids have no read
 * state.
 */
public class BidsAdapter extends WRecyclerAdapter<RecyclerView.ViewHolder, DriverBid> {

    public BidsAdapter(ArrayList<DriverBid> items) {
        super(items);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ViewType viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {

            case FOOTER:
                vh = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false));
                break;
            default:
                vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cards, parent, false));
                break;
        }

        return vh;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, DriverBid bid) {

        ViewHolder vh = (ViewHolder) viewHolder;
        vh.item_card.setBidsUi(bid);
        vh.item_card.setHeaderBack(R.color.card_yellow);
        vh.item_card.colorTemplateBuild(R.color.card_yellow);
        vh.item_card.setPartial(bid.isPartial());
    }

    @Override
    public long getListItemId(int pos) {
        long id = 1;
        try {
            // Bid number "12345" gives id 12345. If the number is not numeric or the item is
            // missing, the id stays 1.
            id = Long.parseLong(getItem(pos).getBidNumber());
        } catch (Exception e) {
        }
        return id;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemCardLayout item_card;

        public ViewHolder(View itemView) {
            super(itemView);
            item_card = (ItemCardLayout) itemView.findViewById(R.id.item_card);
        }

    }
}
