/*
 * Shows a paged, pull-to-refresh list of DriverTender items fetched from Api.transportations and
 * opens a detail screen when an item is tapped. onViewCreated binds the views, injects api and
 * then runs init, which connects the adapter, the endless scroll listener and the host pager's
 * page listener. onRefresh and onUpdate reload page 1 and replace the list, while onLoadMore
 * appends later pages. The fragment owns transportList and hands that same list to the adapter, so
 * every change to it is followed by notifyDataSetChanged. A MaterialIntroView tutorial appears
 * when the host pager settles on index 3 with items present, and the host activity is used as a
 * DriverViewImpl for switching pages and locking the pager.
 */
package com.teltero.hwc.ui.driver;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.TransportsAdapter;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.EndlessScrollListener;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.interfaces.IUpdatable;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.widgets.EmptyResponseLayout;
import com.teltero.hwc.widgets.WRecyclerView;
import com.teltero.hwc.widgets.materialintro.animation.MaterialIntroListener;
import com.teltero.hwc.widgets.materialintro.shape.Focus;
import com.teltero.hwc.widgets.materialintro.shape.FocusGravity;
import com.teltero.hwc.widgets.materialintro.view.MaterialIntroView;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TransportsFragment extends Fragment implements ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener, IUpdatable, EmptyResponseLayout.OnClickFooterListener,
        MaterialIntroListener, MaterialIntroView.OnFadeInListener {

    @BindView(R.id.transports_swipe)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.transports_recycler_view)
    WRecyclerView recyclerView;
    @BindView(R.id.empty_response)
    EmptyResponseLayout empty_response;

    /**
     * Created in init with the recycler's layout manager, so the recycler has to be bound first;
     * callTransports ends or resets its paging.
     */
    private EndlessScrollListener mEndlessListener;

    private DriverViewImpl mContextImpl;
    /**
     * The same instance is passed to TransportsAdapter, so it is changed in place and never
     * reassigned.
     */
    private ArrayList<DriverTender> transportList = new ArrayList<>();
    private TransportsAdapter mAdapter;

    /**
     * Taken from the host activity in init and kept so onDestroyView can remove the page listener
     * it registered.
     */
    private ViewPagerCustomDuration viewPager;
    @BindView(R.id.vw_transparent)
    View vw_transparent;
    /**
     * Package-private so TransportsFragment_MembersInjector can assign it; it stays null until the
     * injection in onViewCreated.
     */
    Api api;

    public TransportsFragment() {
    }

    /**
     * Loads one page on the io scheduler and handles the result on the main thread. With
     * isPagination false it is a full reload: the spinner is shown, the list is replaced and the
     * view scrolls to the top. With isPagination true the results are appended.
     */
    private void callTransports(final int page, final boolean isPagination) {
        if (!isPagination) {
            postSwipeRefresh(true);
        }
        api.transportations(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<ArrayList<DriverTender>>>() {
                    @Override
                    public Context getContext() {
                        return TransportsFragment.this.getActivity();
                    }

                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<DriverTender>> response) {
                        // The list is cleared only once new data arrives, so old rows stay on
                        // screen while a refresh is running.
                        if (!isPagination)
                            transportList.clear();
                        postSwipeRefresh(false);
                        // Example: a refresh that returns 10 items clears the list, adds the 10
                        // and shows them, and because 10 < 16 paging is ended. A full page of 16
                        // leaves paging open for onLoadMore.
                        transportList.addAll(response.getResult());
                        mAdapter.notifyDataSetChanged();
                        // Also sends one analytics hit per successful load, either the empty or
                        // the screen-name hit.
                        showEmptyResponse(transportList == null || transportList.size() < 1);
                        // a page shorter than 16 items is the last one
                        if (transportList == null || response.getResult().size() < 16) {
                            mEndlessListener.endPaging();
                        }
                        // Only full reloads jump back to the first row; appended pages keep the
                        // user's scroll position.
                        if (recyclerView != null && recyclerView.getAdapter() != null && !isPagination)
                            recyclerView.scrollToPosition(0);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only stops the spinner; the list contents and the paging state
                        // are left as they were.
                        postSwipeRefresh(false);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Once a page-1 request completes, reload or not, the scroll listener is
                        // reset so its page counting starts again from that first page.
                        if (page == 1 && mEndlessListener != null)
                            mEndlessListener.reset();
                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        // Returns the builder with isShow(false); here loading is shown through
                        // the swipe spinner instead.
                        return builder.isShow(false);
                    }
                });

    }

    private void init() {
        // The cast throws if the host activity does not implement DriverViewImpl.
        mContextImpl = (DriverViewImpl) getActivity();
        empty_response.setOnClickFooterListener(this);
        swipeRefresh.setOnRefreshListener(this);
        mAdapter = new TransportsAdapter(transportList);
        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves the clicked row's model through the adapter, then opens its details by
                // tender number.
                DriverTender model = (DriverTender) mAdapter.getAdapterItem(view, recyclerView);
                TransportDetailActivity.startActivity(getActivity(), model.getTenderNumber());
            }
        });
        mEndlessListener = new EndlessScrollListener(recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                callTransports(page, true);
            }

            @Override
            public void paginationEnd() {

                // Removing the footer is posted to the recycler so the adapter change runs in a
                // later main-thread message, outside the scroll callback that ended the paging.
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

        // This listener is added each time the view is created and is removed in onDestroyView.
        viewPager = ((DriverViewImpl) getActivity()).getViewPager();
        viewPager.addOnPageChangeListener(this);
    }

    public static TransportsFragment newInstance() {

        return new TransportsFragment();
    }

    /**
     * Both showing and hiding go through the view's message queue, so the change is applied on the
     * main thread after any pending layout.
     */
    private void postSwipeRefresh(final boolean show) {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(show);
            }
        });
    }

    private void sendAnlyScreenName() {
        WebnakAnalytics.sendHit(getString(R.string.anly_transport_ya));
    }

    private void sendEmptyAnalytics() {
        WebnakAnalytics.sendHit(getString(R.string.anly_transport_ya_empty));
    }

    /**
     * The visibility change is posted, but the analytics hit is sent right away: the empty hit
     * when there are no items, otherwise the screen-name hit.
     */
    private void showEmptyResponse(final boolean show) {
        empty_response.post(new Runnable() {
            @Override
            public void run() {
                empty_response.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        if (show)
            sendEmptyAnalytics();
        else
            sendAnlyScreenName();

    }

    /**
     * setListener(this) sends the dismissal to onUserClicked and setOnFadeInListener(this) sends
     * the fade events to onFadeInStart and onFadeInEnd. The transparent overlay view is the
     * highlighted target.
     */
    private void showIntro(View view) {
        new MaterialIntroView.Builder(getActivity())
                .enableDotAnimation(true)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .enableFadeAnimation(false)
                .performClick(true)
                .setInfoText(getString(R.string.tutorial_transport_list))
                .setTarget(view)
                .dismissOnTouch(true)
                .setListener(this)
                .setOnFadeInListener(this)
                .setUsageId("transports_active")
                .show();
    }

    @Override
    public void onClickedFooter() {
        WebnakAnalytics.sendEvent(getString(R.string.anly_go_all_tenders), getString(R.string.anly_transport_ya_empty));
        mContextImpl.setCurrentPage(DriverPage.TENDERS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transports, container, false);
    }

    @Override
    public void onDestroyView() {
        // viewPager is null if init never ran, which the check covers; removal undoes the
        // registration made in init.
        if (viewPager != null)
            viewPager.removeOnPageChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onFadeInEnd() {
        // Both fade callbacks close the host's left menu, so the menu is shut when the intro
        // starts and when it finishes.
        mContextImpl.closeLeftMenu();

    }

    @Override
    public void onFadeInStart() {
        mContextImpl.closeLeftMenu();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so the intro is considered only once the pager
        // has settled on item 3 and the adapter has rows. The getActivity check skips it when the
        // fragment is detached.
        if (viewPager.getCurrentItem() == 3 && state == 0 && mAdapter.getItemCount() > 0)
            if (getActivity() != null)
                showIntro(vw_transparent);
    }

    @Override
    public void onRefresh() {
        callTransports(1, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mContextImpl is null until init has run; the screen-name hit is sent only while the
        // host's current item is 3.
        if (mContextImpl != null && mContextImpl.getCurrentItem() == 3)
            sendAnlyScreenName();
    }

    @Override
    public void onShows() {
        // Locks the host pager while this page is brought forward; onUserClicked unlocks it again
        // when the intro is dismissed.
        mContextImpl.disableViewPager();
        mContextImpl.setCurrentPage(DriverPage.TRANSPORTS);
    }

    @Override
    public void onUpdate() {
        callTransports(1, false);
    }

    @Override
    public void onUserClicked(String materialIntroViewId, boolean isUserClicked) {
        // The pager is re-enabled whether or not the user clicked the target. A click opens the
        // first listed transport's details for a result with request code 300.
        mContextImpl.enableViewPager();
        if (isUserClicked) {
            DriverTender mItem = transportList.get(0);
            TransportDetailActivity
                    .startActivityResult(getActivity(), mItem.getTenderNumber(), 300);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views must be bound before init uses them, and api must be injected
        // before any request can be made.
        ButterKnife.bind(this, view);
        Injector.getInstance(getContext()).inject(this);
        init();
    }
}
