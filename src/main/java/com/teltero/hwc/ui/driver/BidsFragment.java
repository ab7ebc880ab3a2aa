/*
 * Lists a driver's bids page by page in a swipe-refresh RecyclerView. onViewCreated binds views
 * and injects the Api, then init sets up the adapter, item clicks and the endless-scroll listener.
 * getNextPage does all loading: page 1 with isPagination false is a full reload that clears
 * bidsList, while scrolling fetches further pages that append to it. Refresh, both onUpdate
 * callbacks and callBids all reload page 1. An empty result shows the empty layout, whose footer
 * switches the host DriverViewImpl to the tenders page.
 */
package com.teltero.hwc.ui.driver;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.BidsAdapter;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.EndlessScrollListener;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.interfaces.IUpdatable;
import com.teltero.hwc.interfaces.IUpdatablePos;
import com.teltero.hwc.model.DriverBid;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.widgets.EmptyResponseLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BidsFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, IUpdatable, IUpdatablePos, EmptyResponseLayout.OnClickFooterListener {

    @BindView(R.id.bids_swipe)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.bids_recycler_view)
    RecyclerView       recyclerView;
    @BindView(R.id.empty_response)
    EmptyResponseLayout empty_response;

    Api api;

    private BidsAdapter         mAdapter;

    private EndlessScrollListener mEndlessListener;


    /**
     * The same list object is passed to the BidsAdapter constructor in init; getNextPage changes
     * it and then notifies the adapter.
     */
    private ArrayList<DriverBid> bidsList = new ArrayList<>();
    /**
     * Host activity, cast in init; used for the current-item check and page switching.
     */
    private DriverViewImpl       mContextImpl;

    public static BidsFragment newInstance() {
        return new BidsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bids, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views must be bound and api injected before init uses them.
        ButterKnife.bind(this, view);
        Injector.getInstance(getContext()).inject(this);
        init();
    }

    /**
     * For a reload the spinner is shown, and on success the list is cleared, refilled and scrolled
     * to the top; for pagination results are appended and an analytics event carries the page
     * number. Fewer than 16 results, or none, ends paging: 12 bids end it, while 16 leave it
     * waiting for more scrolling.
     */
    private void getNextPage(final int nextPage, final boolean isPagination) {
        if (!isPagination)
            postSwipeRefresh(true);
        api.bids(nextPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<ArrayList<DriverBid>>>() {
                    @Override
                    public Context getContext() {
                        return getActivity();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        postSwipeRefresh(false);
                    }

                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<DriverBid>> response) {
                        ArrayList<DriverBid> receivingTenders = response.getResult();
                        if (!isPagination) {
                            bidsList.clear();
                        } else {
                            WebnakAnalytics.sendEvent(getString(R.string.anly_mbids), String.valueOf(nextPage));
                        }
                        postSwipeRefresh(false);
                        if (receivingTenders != null)
                            bidsList.addAll(receivingTenders);
                        mAdapter.notifyDataSetChanged();

                        // Visibility follows the whole list, not just this page, so an empty later
                        // page keeps the list shown.
                        showEmptyLayout(bidsList == null
                                || bidsList.size() < 1);
                        if (bidsList != null & bidsList.size() > 0) {
                            sendScreenHintName();
                        }
                        if (response == null || response.getResult() == null || response.getResult().size() < 16) {
                            mEndlessListener.endPaging();
                        }
                        // Only full reloads jump to the top; appended pages keep the scroll
                        // position.
                        if (recyclerView != null && recyclerView.getAdapter() != null && !isPagination) {
                            recyclerView.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (nextPage == 1 && mEndlessListener != null) {
                            mEndlessListener.reset();
                        }
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        return builder.isShow(false);
                    }
                });

    }

    private void init() {
        empty_response.setOnClickFooterListener(this);
        // The host must be a DriverViewImpl, or this cast throws ClassCastException.
        mContextImpl = (DriverViewImpl) getActivity();
        swipeRefresh.setOnRefreshListener(this);

        mAdapter = new BidsAdapter(bidsList);
        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finds the tapped row's bid and opens its detail for a result with request code
                // 300.
                DriverBid bid = (DriverBid) mAdapter.getAdapterItem(view, recyclerView);
                BidDetailActivity.startActivityResult(getActivity(), bid.getBidNumber(), 300);
            }
        });
        // Built from the layout manager the RecyclerView already has; each onLoadMore requests the
        // listener's currentPage as an appended page.
        mEndlessListener = new EndlessScrollListener(recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount) {
                getNextPage(currentPage, true);
            }

            @Override
            public void paginationEnd() {
                // Footer removal is posted, so it runs later from the view's message queue instead
                // of inside the scroll callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null)
                            mAdapter.deleteFooter();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(mEndlessListener);
    }

    @Override
    public void onRefresh() {
        getNextPage(1, false);
    }

    private void callBids() {
        getNextPage(1, false);
    }

    @Override
    public void onUpdate() {
        callBids();
    }

    @Override
    public void onUpdate(int pos) {
        // The position is ignored; any update reloads everything from page 1.
        callBids();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen hit is sent on resume only when the host's current item is 2.
        if (mContextImpl != null && mContextImpl.getCurrentItem() == 2) {
            sendScreenHintName();
        }
    }

    private void sendScreenHintName() {
        WebnakAnalytics.sendHit(getString(R.string.anly_mbids));
    }

    //Shows or hides the SwipeRefresh indicator
    private void postSwipeRefresh(final boolean isRefreshing) {
        // Posting queues the change on the view's message queue instead of applying it inside the
        // caller.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(isRefreshing);
            }
        });
    }

    private void showEmptyLayout(final boolean visibility) {
        empty_response.post(new Runnable() {
            @Override
            public void run() {
                empty_response.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        });
        // Each time the empty layout is requested, an analytics hit is also sent.
        if (visibility)
            WebnakAnalytics.sendHit(getString(R.string.anly_bids_empty));
    }

    @Override
    public void onClickedFooter() {
        WebnakAnalytics.sendEvent(getString(R.string.anly_go_all_tenders), getString(R.string.anly_bids_empty));
        // Sends the analytics event first, then has the host switch to the tenders page.
        mContextImpl.setCurrentPage(DriverPage.TENDERS);
    }

}
