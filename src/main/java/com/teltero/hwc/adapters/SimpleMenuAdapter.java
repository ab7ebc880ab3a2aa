/*
 * Adapts a list of MenuItem entries for an AdapterView, each row showing an optional icon, a title
 * and a redirect icon. Rows are inflated from a chosen layout, or adapter_item_menu by default,
 * and reused through a ViewHolder stored as the row's tag.
 */
package com.teltero.hwc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.model.MenuItem;

import java.util.ArrayList;

public class SimpleMenuAdapter extends BaseAdapter
{
	private ArrayList<MenuItem> mMenuItems;
	private LayoutInflater mInflater;
	private Integer mLayoutSource;
    private boolean isInvisibleRedirect;

    public SimpleMenuAdapter(Context context, ArrayList<MenuItem> menuItems, Integer layoutSource)
	{
		mInflater = LayoutInflater.from(context);
		mMenuItems = menuItems;
		mLayoutSource = layoutSource;
	}
    public SimpleMenuAdapter(Context context, ArrayList<MenuItem> menuItems)
    {
        mInflater = LayoutInflater.from(context);
        mMenuItems = menuItems;
        mLayoutSource=R.layout.adapter_item_menu;
    }
    static class ViewHolder
    {
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.iv_icon) ImageView iv_icon;
        @BindView(R.id.iv_icon_direct) ImageView iv_icon_direct;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    @Override
    public int getCount() {
        return mMenuItems.size();
    }
    @Override
    public MenuItem getItem(int i) {
        return mMenuItems.get(i);
    }
    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A reused row already holds its holder in the tag, set when it was first inflated below;
        // only new rows are inflated and bound.
        if (convertView != null)
        {
            holder = (ViewHolder) convertView.getTag();
        }
        else
        {
            convertView = mInflater.inflate(mLayoutSource, viewGroup,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        MenuItem row_pos = mMenuItems.get(i);
        // A drawable resource of 0 means no icon, and the icon view is hidden.
        if(row_pos.getDrawableRes()!=0){
            holder.iv_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageDrawable(row_pos.getDrawable(mInflater.getContext()));
        }else{
            holder.iv_icon.setVisibility(View.GONE);
        }
        holder.tv_name.setText(row_pos.getString(mInflater.getContext()));
        // Only hides the redirect icon. Nothing here makes it visible again, so when the flag is
        // false the icon keeps whatever visibility the row view already has.
        if(isInvisibleRedirect()){
            holder.iv_icon_direct.setVisibility(View.GONE);
        }
        return convertView;
    }
    private boolean isInvisibleRedirect() {
        return isInvisibleRedirect;
    }
    /**
     * Takes effect on a row only when getView next runs for it, e.g. after notifyDataSetChanged.
     */
    public void setIsInvisibleRedirect(boolean isInvisibleRedirect) {
        this.isInvisibleRedirect = isInvisibleRedirect;
    }

}
