/*
 * Lists store items in a RecyclerView, showing name, formatted score, remaining count and a loaded
 * image per row. WRecyclerAdapter supplies the items and calls the create and bind hooks here.
 * Every view type gets the same store row layout. Each row's order view carries its StoreItem as a
 * tag, so a click handler can tell which item was chosen.
 */
package com.teltero.hwc.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.base.WRecyclerAdapter;
import com.teltero.hwc.model.StoreItem;
import com.teltero.hwc.widgets.TextViewCustom;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StoreAdapter extends WRecyclerAdapter<RecyclerView.ViewHolder, StoreItem> implements View.OnClickListener {

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_point)
        TextView tv_point;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_order)
        TextViewCustom tv_order;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    public StoreAdapter(ArrayList<StoreItem> items) {
        super(items);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ViewType viewType) {
        // Ignores viewType, so every position, whatever its type, gets a store row.
        return new StoreAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_store, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, StoreItem item) {
        StoreAdapter.ViewHolder vh = (StoreAdapter.ViewHolder) viewHolder;


        vh.tv_name.setText(item.ItemName);
        vh.tv_point.setText(item.getFormattedScore());
        // Picasso loads the item link asynchronously and scales it to fit inside the icon's
        // bounds.
        Picasso.with(vh.iv_icon.getContext())
                .load(item.ItemLink).fit().centerInside()
                .into(vh.iv_icon);

        String s_count = WebnakApplication.getInstance().getResources().getString(R.string.remaining_count);
        // Remaining is turned into a String before formatting, so the resource's placeholder gets
        // text; e.g. 5 becomes "5".
        s_count = String.format(s_count, item.Remaining+"");
        vh.tv_count.setText(s_count);
        // The tag lets the order view's click handler recover the item.
        vh.tv_order.setTag(item);

    }

    @Override
    public void onClick(View v) {
        // Forwards to the base adapter's click handling.
        super.onClick(v);
    }

    @Override
    public long getListItemId(int pos) {
        // Falls back to 1 when the item lookup throws, so any failed position shares that id.
        long id = 1;
        try {
            id = getItem(pos).Id;
        } catch (Exception e) {

        }
        return id;
    }
}
