/*
 * Feeds a list of DrawerItem entries into a RecyclerView as navigation drawer rows, all built from
 * one layout whose sections are shown or hidden per item. Position 0 is drawn as a coloured
 * header, SWITCH_NOTIFICATION items as a row with a switch, and all others as an icon and a
 * link-coloured title. Row clicks go through each ViewHolder to the listener set with
 * setOnItemClickListener, and switch changes go to the OnNotificationStatusCheckedChangeListener.
 * Either listener may be left unset, and the event is then dropped.
 */
package com.teltero.hwc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.model.DrawerItem;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder>
{
    public   DrawerAdapter(ArrayList<DrawerItem> items)
    {
        navDrawerItems = items;
    }
    private ArrayList<DrawerItem> navDrawerItems;
    private View.OnClickListener clickListener;
    private OnNotificationStatusCheckedChangeListener onNotificationStatusCheckedChangeListener;

    /**
     * Scans in list order and returns the index of the first item whose type matches; if none
     * matches, the loop runs to the end and the result equals the list size, e.g. 5 for five
     * items.
     */
    public int findItemPositionByType(DrawerItem.DrawerType type) {
        int i=0;
        for (DrawerItem item : navDrawerItems) {
            if(item.getType()==type)
            break;;
            i++;
        }
        return  i;
    }

    /**
     * Maps a row view, such as the one passed to the item click listener, back to its DrawerItem
     * through the RecyclerView's adapter position for that child.
     */
    public DrawerItem getAdapterItem(View view, RecyclerView recyclerView)
    {
        int itemPosition=recyclerView.getChildAdapterPosition(view);
        return navDrawerItems.get(itemPosition);
    }

    @Override
    public int getItemCount() {
        return navDrawerItems.size();
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(DrawerAdapter.ViewHolder holder, int i) {
        final DrawerItem item=navDrawerItems.get(i);

        // Position 0 is the header whatever its item type: white text on the drawer_name_back
        // colour, with no icon and no switch section.
        if(i==0){//header
            int currentColor = ContextCompat.getColor(holder.getContext(), R.color.drawer_name_back);
            holder.tv_name.setTextColor(Color.WHITE);
            holder.iv_icon.setVisibility(View.GONE);

            holder.root.setBackgroundColor(currentColor);
            holder.root.setVisibility(View.VISIBLE);

            holder.ll_notification.setVisibility(View.GONE);
            holder.tv_name.setText(item.getTitle());
        }else{
            if(item.getType()== DrawerItem.DrawerType.SWITCH_NOTIFICATION){
                holder.root.setVisibility(View.GONE);
                holder.sw_notification.setText(item.getTitle());
                holder.ll_notification.setVisibility(View.VISIBLE);

                // Tapping anywhere on the switch section flips the switch, which in turn runs the
                // checked-change listener below.
                holder.ll_notification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.sw_notification.toggle();
                    }
                });
                holder.sw_notification.setChecked(item.isChecked());
                // Only forwards the new state. The adapter does not write it back into the item,
                // so the next bind shows item.isChecked() unless the listener's owner updates the
                // item.
                holder.sw_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(getOnNotificationStatusCheckedChangeListener()!=null){
                            getOnNotificationStatusCheckedChangeListener().onNotificationCheckedChange(buttonView,isChecked);
                        }
                    }
                });
            }else{
                // Sets text colour, background, icon and visibilities on every bind, because a
                // recycled holder may last have shown the header or a switch row.
                int currentColor = ContextCompat.getColor(holder.getContext(), R.color.background_white);
                holder.tv_name.setText(item.getTitle());
                holder.tv_name.setTextColor(ContextCompat.getColor(holder.getContext(),R.color.drawer_link));
                holder.root.setBackgroundColor(currentColor);
                holder.iv_icon.setImageResource(item.getIcon());
                holder.iv_icon.setVisibility(View.VISIBLE);
                holder.root.setVisibility(View.VISIBLE);

                holder.ll_notification.setVisibility(View.GONE);
            }
        }
    }

    private OnNotificationStatusCheckedChangeListener getOnNotificationStatusCheckedChangeListener() {
        return onNotificationStatusCheckedChangeListener;
    }

    public DrawerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_listview, viewGroup, false);
        DrawerAdapter.ViewHolder vh =new DrawerAdapter.ViewHolder(v);
        return vh;
    }
    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener=listener;
    }
    public void setOnNotificationStatusCheckedChangeListener(OnNotificationStatusCheckedChangeListener listener) {
        onNotificationStatusCheckedChangeListener=listener;
    }
    public  interface OnNotificationStatusCheckedChangeListener{
        void onNotificationCheckedChange(View view,boolean status);
    }
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.root) View root;
        @BindView(R.id.root_base) View root_base;

        @BindView(R.id.iv_icon) ImageView iv_icon;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.ll_notification) View ll_notification;
        @BindView(R.id.sw_notification) SwitchCompat sw_notification;


        public ViewHolder(View itemView) {
            super(itemView);
            // Every row, the header included, forwards its clicks with the row view itself, which
            // getAdapterItem can map back to an item.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }
        public Context getContext(){
            return itemView.getContext();
        }

        public void onClick(View view) {
            if(clickListener!=null){
                clickListener.onClick(view);
            }

        }
    }

}
