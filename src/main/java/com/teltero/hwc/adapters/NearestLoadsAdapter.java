/*
 * Shows DriverTender entries as green cards in a RecyclerView on top of WRecyclerAdapter, which
 * hands in a view type and the item for each row. Rows are either a footer or a card drawn by
 * ItemCardLayout from the tender.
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

public class NearestLoadsAdapter extends WRecyclerAdapter<RecyclerView.ViewHolder,DriverTender>
{
    public NearestLoadsAdapter(ArrayList<DriverTender> items) {
        super(items);
    }
    @Override
    public long getListItemId(int i) {
        long id=1;
        try {
            id= Long.parseLong(getItem(i).tenderNumber());
        }catch (Exception ex){
        }
        return id;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ViewType viewType)
    {
        RecyclerView.ViewHolder vh = null;
        switch (viewType)
        {
            // FOOTER gets the footer layout in a FooterViewHolder; every other view type gets a
            // card.
            case FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                vh = new FooterViewHolder(footerView);
                break;
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cards, parent, false);
                vh = new NearestLoadsAdapter.ViewHolder(v);
                break;
        }
        return vh;
    }
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, DriverTender item) {
        // The cast requires that only card holders reach this method; a FooterViewHolder here
        // would throw ClassCastException.
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.item_card.setTenderUi(item);
        viewHolder.item_card.colorTemplateBuild(R.color.green_card);
        viewHolder.item_card.setPartial(item.isPartial());
        // Read tenders get the green_card_read header and unread ones green_card; both branches
        // set it, so a recycled card does not keep the previous tender's header.
        if(item.isRead()){
            viewHolder.item_card.setHeaderBack(R.color.green_card_read);
        }else{
            viewHolder.item_card.setHeaderBack(R.color.green_card);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.item_card) ItemCardLayout item_card;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public Context getContext(){
            return itemView.getContext();
        }
    }

}
