/*
 * Adapts a list to a RecyclerView and adds one extra footer row while paging is open and the list
 * is long enough. Subclasses create holders for each ViewType and bind each item. This class
 * passes item clicks to a registered listener and marks Readable items as read. deleteFooter
 * closes paging and removes the footer; resetPaging reopens it.
 */
package com.teltero.hwc.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teltero.hwc.interfaces.Readable;

import java.util.ArrayList;

public abstract class WRecyclerAdapter<T extends RecyclerView.ViewHolder, E> extends RecyclerView.Adapter<T> implements View.OnClickListener {

    /**
     * Internal view-type codes returned by getItemViewType and switched on when creating and
     * binding rows.
     */
    private final static int ITEM = 0;
    private final static int ITEM_FOOTER = 1;

    private final ArrayList<E> items;
    public enum ViewType {
        ITEM,
        FOOTER
    }
    /**
     * Lists shorter than this never get a footer row.
     */
    private int mMinPagingCount = 16;
    private boolean isPaginationEnd = false;
    private View.OnClickListener onClickListener;
    protected WRecyclerAdapter(ArrayList<E> items) {
        this.items = items;
    }

    public E getAdapterItem(View view, RecyclerView recyclerView) {
        int pos = recyclerView.getChildAdapterPosition(view);

        if (pos >= 0 && pos <= items.size() - 1)
            return items.get(pos);

        else {
            return items.get(0);

        }
    }


    public E getItem(int position) {
        return items.get(position);

    }

    @Override
    public int getItemCount() {
        if (items.size() == 0) {
            return 0;
        }
        // For example, 10 items give 10 rows; 20 items with paging open give 21 rows, and position
        // 20 is the footer.
        if (items.size() < mMinPagingCount) {
            return items.size();
        }
        return isPaginationEnd ? items.size() : items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The footer row gets id -1; position 0 is never treated as the footer.
        if (position != 0 && position == getItemCount() - 1 && !isPaginationEnd)
            return -1;
        return getListItemId(position);
    }


    public abstract long getListItemId(int position);

    @Override
    public void onBindViewHolder(T holder, int position) {

        switch (getItemViewType(position)) {
            case ITEM_FOOTER:
                break;
            default:
                onBindViewHolder(holder, items.get(position));
                // The position is stored in the tag so that onClick can find the item.
                holder.itemView.setTag(position);
                break;

        }
    }

    protected abstract void onBindViewHolder(T holder, E item);

    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
            // Only item rows get this listener, so the tag is always a position set by
            // onBindViewHolder.
            E item = items.get((Integer) view.getTag());

            if (item instanceof Readable) {

                ((Readable) item).setRead(view.getContext());
                // Refreshes every row so the new read state is drawn.
                notifyDataSetChanged();


            }
        }
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        T ret;
        switch (viewType) {
            case ITEM_FOOTER:
                ret = onCreateViewHolder(parent, ViewType.FOOTER);
                break;
            default:
                ret = onCreateViewHolder(parent, ViewType.ITEM);
                // Footer rows are not wired to the click handler.
                ret.itemView.setOnClickListener(this);
                break;
        }
        return ret;
    }

    protected abstract T onCreateViewHolder(ViewGroup parent, ViewType viewType);

    @Override
    public int getItemViewType(int position) {
        // Every position past the end of the list is the footer.
        return (position < items.size()) ? ITEM : ITEM_FOOTER;
    }

    public void deleteFooter() {
        isPaginationEnd = true;
        notifyDataSetChanged();
        // The footer sat at index items.size(), just after the last item.
        notifyItemRemoved(items.size());
    }

    public void resetPaging() {
        notifyDataSetChanged();
        // Paging reopens only for lists of at least 16 items; shorter lists never show a footer
        // anyway.
        if (items.size()>=mMinPagingCount)
        this.isPaginationEnd = false;
    }


    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
