/*
 * Shows a list of Videos in a RecyclerView, each row with a description, a thumbnail loaded by
 * Picasso and a badge marking watched videos. One click listener from the constructor serves every
 * row, and each row carries its Videos item as the view tag so the listener can tell which one was
 * tapped.
 */
package com.teltero.hwc.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.model.Videos;
import com.teltero.hwc.widgets.TextViewCustom;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GameVideoAdapter extends RecyclerView.Adapter<GameVideoAdapter.ViewHolder>
{
    private final ArrayList<Videos> mItems;
    private final View.OnClickListener mOnClickListener;

    public GameVideoAdapter(ArrayList<Videos> objects, View.OnClickListener onClickListener)
    {
        this.mItems = objects;
        this.mOnClickListener = onClickListener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * The whole row view, kept so the bind step can tag it and attach the click listener.
         */
        View container;
        @BindView(R.id.tv_name)
        TextViewCustom tv_name;
        @BindView(R.id.iv_icon) ImageView iv_icon;
        @BindView(R.id.iv_badge_watch) ImageView iv_badge_watch;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container = itemView;
        }
    }
    @Override
    public int getItemCount() {
        return mItems.size();
    }
    @Override
    public void onBindViewHolder(ViewHolder vh, int i) {
        Videos item=mItems.get(i);

        vh.tv_name.setText(item.Description);
        // fit() sizes the image to the ImageView's measured bounds, and centerInside() scales it
        // to fit whole within them.
        Picasso.with(vh.iv_icon.getContext())
                .load(item.ImageLink)
                .fit().centerInside()
                .into(vh.iv_icon);
        vh.container.setTag(item);
        vh.container.setOnClickListener(mOnClickListener);
        // Both branches set the badge and the text weight, so a recycled row never keeps a
        // previous video's look: watched rows get the badge and regular weight, unwatched rows no
        // badge and semibold.
        if(item.IsWatched){
            vh.iv_badge_watch.setVisibility(View.VISIBLE);
            vh.tv_name.setRegular();
        }else{
            vh.iv_badge_watch.setVisibility(View.GONE);
            vh.tv_name.setSemiBold();
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_video, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }
}
