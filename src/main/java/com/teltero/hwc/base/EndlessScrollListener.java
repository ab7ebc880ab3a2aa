/*
 * Asks for the next page of a RecyclerView list once the user has scrolled to its last item. On
 * each scroll event it compares the adapter's item count and the last fully visible position with
 * the count remembered from the previous request, then calls onLoadMore with the next page number.
 * endPaging stops all further requests and calls paginationEnd. reset clears the counters and, for
 * a WRecyclerView, also resets that view's paging.
 */
package com.teltero.hwc.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.teltero.hwc.widgets.WRecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // The current page index of data you have loaded
    private int currentPage = 1;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private boolean isEnd = false;

    /**
     * Any other layout manager is rejected here, because onScrolled relies on
     * LinearLayoutManager's findLastCompletelyVisibleItemPosition.
     */
    protected EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager)
            this.mLayoutManager = (LinearLayoutManager) layoutManager;

        else {
            throw new ClassCastException("you can only use linear layout manager");
        }
    }

    public abstract void paginationEnd();

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Kept so that reset can reach the view later.
        mRecyclerView = view;
        int lastVisibleItemPosition;
        int visibleItemCount;
        // Despite its name, this holds the adapter's total item count, not only the visible rows.
        visibleItemCount = mLayoutManager.getItemCount();
        lastVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
        if (!isEnd) {
            // The list shrank, so it was replaced; paging restarts at page 1, and an empty list
            // waits for items again.
            if (visibleItemCount < previousTotalItemCount) {
                this.currentPage = 1;
                this.previousTotalItemCount = visibleItemCount;
                if (visibleItemCount == 0) {
                    this.loading = true;
                }
            }
            // New items arrived, so the pending load is done; for example, with 20 before and 40
            // now, loading becomes false and the stored total becomes 40.
            if (loading && (visibleItemCount > previousTotalItemCount)) {
                loading = false;
                previousTotalItemCount = visibleItemCount;
            }
            // Fires only when the last item is fully shown (39 + 1 >= 40), and only once per
            // count, except that page 1 may fire at an unchanged count.
            if (!loading && (lastVisibleItemPosition + 1) >= visibleItemCount && (previousTotalItemCount != visibleItemCount || currentPage == 1)) {
                previousTotalItemCount = visibleItemCount;
                onLoadMore(++currentPage, visibleItemCount);
            }
        }
    }

    public void endPaging() {
        this.isEnd = true;
        paginationEnd();
    }

    /**
     * The loading flag is left as it is.
     */
    public void reset() {
        this.isEnd = false;
        this.currentPage = 1;
        this.previousTotalItemCount = 0;
        if (mRecyclerView != null && mRecyclerView instanceof WRecyclerView)
            ((WRecyclerView) mRecyclerView).resetPaging();
    }
}
