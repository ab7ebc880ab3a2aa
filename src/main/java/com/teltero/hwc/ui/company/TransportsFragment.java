/*
 * Lists the company's transports in a paged, pull-to-refresh ListView that sits on one page of the
 * activity's ViewPager. getTransports resets paging and requests page 1 through the injected Api.
 * Each successful response is appended to a shared TransportCompanyList, and scrolling to the end
 * asks for the next page until an empty page sets stop_loading. The page counter, flag_loading and
 * stop_loading are shared between the network callbacks and the scroll listener, and afterLoading
 * must run after each attempt to release flag_loading and switch the empty-state layout. Once data
 * exists and the pager rests on item 2, a one-time tutorial overlay is shown.
 */
package com.teltero.hwc.ui.company;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.CompanyTransportAdapter;
import com.teltero.hwc.base.BaseFragment;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.TransportCompany;
import com.teltero.hwc.model.TransportCompanyList;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.ContextHelper;
import com.teltero.hwc.tools.L;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.tools.managers.WebnakPrefs;
import com.teltero.hwc.widgets.EmptyResponseLayout;
import com.teltero.hwc.widgets.materialintro.shape.Focus;
import com.teltero.hwc.widgets.materialintro.shape.FocusGravity;
import com.teltero.hwc.widgets.materialintro.view.MaterialIntroView;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransportsFragment extends BaseFragment implements AdapterView.OnItemClickListener, EmptyResponseLayout.OnClickFooterListener {
    public static final String TAG = "transportsfragment";
    @Inject
    Api mApi;
    private SwipeRefreshLayout swipeRefresh;
    private CompanyTransportAdapter adapter;
    private TransportCompanyList list;
    private ListView listView;
    /**
     * Next page number to request. It is advanced as soon as a request is sent, so it is normally
     * one past the page in flight, and 1 means nothing has been requested since the last reset.
     */
    private int page;
    private View viewFooter;
    private View view_fake;
    private EmptyResponseLayout empty_response;
    private CompanyActivity activity;
    private boolean isSentScreenAnly;
    /**
     * Set when a page comes back null or empty; it ends paging until getTransports clears it.
     */
    private boolean stop_loading;
    /**
     * True while a request is outstanding, so the scroll listener cannot start a second one.
     */
    private boolean flag_loading;
    /**
     * Pager state, position and pixel offset recorded by mPageChangeListener; showMaterialIntro
     * uses them to confirm the pager has fully settled.
     */
    private int mPageState;
    private int mPositionOfsset;
    private int mPosition;
    private MaterialIntroView mMaterialIntro;
    /**
     * Set when a detail screen is opened, so the next onResume skips the reload.
     */
    private boolean mIsDetail;
    /**
     * Set in onResume and cleared when the tutorial is shown; the tutorial is not shown before the
     * fragment has resumed.
     */
    private boolean mIsWaiting;
    /**
     * Link inside the tutorial text: dismisses the overlay first, then opens the web account
     * address.
     */
    private View.OnClickListener mOnClickWebnakWeb = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mMaterialIntro != null) {
                mMaterialIntro.dismiss(true);
            }
            ContextHelper.openUrlIntent(getActivity(), R.string.webnak_web_account);
        }
    };
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            mPageState = state;
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Settling the pager is one of two triggers for the tutorial; the other is a
                    // finished load. showMaterialIntro itself checks which page is current.
                    if (isAnyActiveTransport())
                        showMaterialIntro();
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset is 0 only when a page is exactly aligned, e.g. position 2 with offset 0
            // means item 2 fills the view.
            mPositionOfsset = positionOffsetPixels;
            mPosition = position;
        }

        @Override
        public void onPageSelected(int position) {
        }
    };

    public TransportsFragment() {
    }

    public static TransportsFragment create() {
        return new TransportsFragment();
    }

    /**
     * Sends the request, then advances page before any response arrives; the callbacks depend on
     * this when they compare requestedPage with page - 1. If starting the request throws, the
     * spinner and footer are hidden and afterLoading releases flag_loading.
     */
    private void getNextPage() {
        if (!stop_loading) {
            flag_loading = true;
            try {
                srGetTransportList();
                page++;
            } catch (Exception e) {
                if (swipeRefresh != null && swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                viewFooter.findViewById(R.id.footer_layout).setVisibility(View.GONE);
                afterLoading();
            }
        }
    }

    private boolean isAnyActiveTransport() {
        return list != null && list.size() >= 1;
    }

    /**
     * The tutorial counts as seen when the stored preference string is "ok", which is written just
     * before the overlay is shown.
     */
    private boolean isTutShowed() {
        WebnakPrefs prefs = WebnakPrefs.getInstance();
        return prefs.loadString("isShowedTutoCompany", "").equals("ok");
    }

    private void showMaterialIntro() {
        if (!isTutShowed()) {
            int currentPage = ((ViewPagerCustomDuration) activity.getViewPager()).getCurrentItem();
            // All conditions must hold at once: rows present, fragment resumed, pager idle, and
            // both the current item and the last scroll position equal to 2 with zero offset.
            // Whichever of the pager listener and onSuccess runs last shows the overlay.
            if (adapter != null && adapter.getCount() >= 1 && mIsWaiting && mPageState == ViewPager.SCROLL_STATE_IDLE && currentPage == 2 && mPosition == 2 && mPositionOfsset == 0) {
                mIsWaiting = false;
                // Writing the flag before building the overlay makes every later call return early
                // at isTutShowed.
                WebnakPrefs.getInstance().add("isShowedTutoCompany", "ok");
                CharSequence message = TextUtils.concat(WebnakTools.makeLinkSpan(getString(R.string.webnak_web_adress), mOnClickWebnakWeb), " ", getString(R.string.tuto_webnak_company_tranport));
                mMaterialIntro = new MaterialIntroView.Builder(getActivity())
                        .enableDotAnimation(true)
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.NORMAL)
                        .setDelayMillis(200)
                        .enableFadeAnimation(false)
                        .enableDotAnimation(false)
                        .setTarget(view_fake)
                        .dismissOnTouch(true)
                        .setCloseButtonEnable(true)
                        .disableOvalDraw(true)
                        .performClick(true)
                        .setInfoText(message)
                        .setUsageId("tranports_fragment_tutorial").show();
            }

        }
    }

    private void srGetTransportList() {
        // Snapshot that lets the callbacks detect superseded requests. If a refresh resets page to
        // 1 and sends a new request, page becomes 2, so a late reply for requestedPage 3 fails
        // requestedPage == page - 1.
        final int requestedPage = page;
        mApi.producerTransportList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new WSubscriber<WBaseResponse<TransportCompanyList>>() {

            @Override
            public void onComplete() {
                super.onComplete();
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void onFailure(Throwable e) {
                try {
                    // Only the latest request rolls page back; a stale failure leaves the current
                    // counter alone.
                    if (requestedPage == page - 1)
                        page = requestedPage;
                    Toast.makeText(activity, getResources().getString(R.string.err_load_transport), Toast.LENGTH_SHORT).show();
                    // page is moved back to the failed page, so the next load asks for it again.
                    viewFooter.findViewById(R.id.footer_layout).setVisibility(View.GONE);
                    afterLoading();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onSuccess(WBaseResponse<TransportCompanyList> response) {
                // Drops replies whose request was superseded by a refresh or a later page.
                if (requestedPage != page - 1)
                    return;
                TransportCompanyList subList = response.getResult();

                // page is already incremented once the first page has been requested
                if (page == 2) {
                    // The first page replaces the list instead of clearing it, so the old rows
                    // stay visible during a refresh until fresh data arrives.
                    list = new TransportCompanyList();
                    adapter = new CompanyTransportAdapter(activity, list);

                    listView.setAdapter(adapter);
                }

                // A null or empty page marks the end; stop_loading then stops further paging.
                if (subList != null && subList.size() > 0 && adapter != null) {
                    list.addAll(subList);
                    adapter.notifyDataSetChanged();
                    viewFooter.findViewById(R.id.footer_layout).setVisibility(View.VISIBLE);
                } else {
                    stop_loading = true;
                    viewFooter.findViewById(R.id.footer_layout).setVisibility(View.GONE);
                }

                afterLoading();
                if (isAnyActiveTransport()) {
                    showMaterialIntro();
                }
            }

            @Override
            public Builder showProgress(Builder builder) {
                // Turns off the subscriber's own progress display; the swipe-refresh spinner shows
                // loading instead.
                builder.isShow(false);
                return super.showProgress(builder);
            }
        });
    }

    /**
     * Restarts paging from page 1. It rebinds an adapter over the existing list so the old rows
     * stay until page 1 replaces them, installs the end-of-list listener and sends the first
     * request.
     */
    public void getTransports() {
        flag_loading = true;
        stop_loading = false;
        empty_response.setOnClickFooterListener(this);
        empty_response.setVisibility(View.GONE);

        if (!swipeRefresh.isRefreshing())
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });

        page = 1;
        viewFooter.findViewById(R.id.footer_layout).setVisibility(View.GONE);

        if (list == null)
            list = new TransportCompanyList();

        adapter = new CompanyTransportAdapter(activity, list);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // totalItemCount includes the two footer views, so it is never 0 once they are
                // added. page != 1 skips the window before the first request has advanced the
                // counter.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount != 0)) {
                    if (page != 1) {
                        if (!flag_loading) {
                            flag_loading = true;
                            TransportsFragment.this.getNextPage();
                        }
                    }
                }
            }
        });

        getNextPage();
    }

    /**
     * Shows the empty-state layout and sends an analytics hit when nothing has loaded, otherwise
     * hides it; then clears flag_loading so the next page can be requested.
     */
    private void afterLoading() {
        try {
            if (list == null || list.size() == 0) {
                empty_response.setVisibility(View.VISIBLE);
                WebnakAnalytics.sendHit(getString(R.string.anly_transport_company_empty));
            } else {
                empty_response.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

        flag_loading = false;
    }

    @Override
    public void onClickedFooter() {
        WebnakAnalytics.sendEvent(getString(R.string.anly_go_form), getString(R.string.anly_transport_company_empty));
        activity.onTriggerCreateTenders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getInstance(getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_transports, container, false);
        // Requires CompanyActivity as host; the cast throws otherwise.
        activity = (CompanyActivity) getActivity();
        mIsWaiting = false;
        // The footer's footer_layout is shown while more pages may follow. It is added before
        // bottomBlank so it sits directly under the rows.
        viewFooter = inflater.inflate(R.layout.footer, null);
        View bottomBlank = inflater.inflate(R.layout.list_bottom_blank, null);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.tablist_swipe);
        swipeRefresh.setColorSchemeResources(R.color.card_green, R.color.card_yellow, R.color.card_red, R.color.card_grey);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TransportsFragment.this.getTransports();
            }
        });
        view_fake = view.findViewById(R.id.view_fake);
        listView = (ListView) view.findViewById(R.id.tablist_list);
        listView.addFooterView(viewFooter);
        listView.addFooterView(bottomBlank);
        listView.setOnItemClickListener(this);
        view_fake = view.findViewById(R.id.view_fake);
        empty_response = (EmptyResponseLayout) view.findViewById(R.id.empty_response);
        // Removed again in onDestroyView, so each created view registers exactly one listener.
        activity.getViewPager().addOnPageChangeListener(mPageChangeListener);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            TransportCompany transportCompany = (TransportCompany) parent.getAdapter().getItem(position);
            // A tender number of 0 is treated as missing, and the click is only logged.
            if (transportCompany != null && transportCompany.getTenderNumber() != 0) {
                Long tid = (long) transportCompany.getTenderNumber();
                mIsDetail = true;
                TransportDetailActivity.startActivity(getActivity(), tid);
            } else {
                L.e("tenderNumberErrr");
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setHeader("Taşımalarım");
        // Reloads on each resume except the return from a detail screen opened by onItemClick,
        // which keeps the list and scroll position.
        if (!mIsDetail)
            getTransports();
        else
            mIsDetail = false;

        mIsWaiting = true;
    }

    @Override
    public void onDestroyView() {
        activity.getViewPager().removeOnPageChangeListener(mPageChangeListener);
        super.onDestroyView();
    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void onUpdate(int data) {
        // Only value 2, the same index showMaterialIntro requires, scrolls the list to the top and
        // sends the screen hit.
        if (data == 2) {
            if (listView != null && listView.getAdapter() != null) {
                listView.smoothScrollToPosition(0);
            }

            isSentScreenAnly = false;
            WebnakAnalytics.sendHit(getString(R.string.anly_transport_company));
        }
    }
}
