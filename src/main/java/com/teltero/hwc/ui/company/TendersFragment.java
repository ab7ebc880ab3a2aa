/*
 * Shows the company's tenders in a paged list with pull-to-refresh and an empty-state layout.
 * getTenders resets paging, rebuilds the adapter, installs a scroll listener and loads page 1
 * through getNextPage and srGetProducerTenderList. The request callbacks append items and advance
 * page, or set finishPaging or stop_loading, and then call afterLoading. afterLoading clears
 * flag_loading and toggles the empty state. Reloads come from swipe-to-refresh and from
 * onUpdate(1), and both reset finishPaging before calling getTenders.
 */
package com.teltero.hwc.ui.company;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.CompanyTenderAdapter;
import com.teltero.hwc.base.BaseFragment;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.TenderCompany;
import com.teltero.hwc.model.TenderCompanyList;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.widgets.EmptyResponseLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class TendersFragment extends BaseFragment implements EmptyResponseLayout.OnClickFooterListener {

    @Inject
    Api mApi;

    /**
     * The list the adapter displays. A page-1 response swaps in a fresh list, so the adapter is
     * rebuilt at the same moment.
     */
    private ArrayList<TenderCompany> list;
    private ListView listView;
    private CompanyTenderAdapter adapter;
    private View viewFooter;
    private EmptyResponseLayout empty_response;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * The next page to request. It starts at 1 and advances only when a response holds at least 16
     * items.
     */
    private int page;
    /**
     * Set when a response has no items. While it is set, getNextPage does nothing; getTenders
     * clears it.
     */
    private boolean stop_loading;
    /**
     * Assigned in onCreateView. Used as the adapter context, for the header and for the
     * create-tender trigger.
     */
    private CompanyActivity activity;
    /**
     * Set when a page has fewer than 16 items. It stops both scroll loading and the footer from
     * showing.
     */
    private boolean finishPaging;
    /**
     * Guards against overlapping requests from repeated scroll callbacks. It is set before each
     * load and cleared only in afterLoading.
     */
    private boolean flag_loading;

    public static TendersFragment create() {
        return new TendersFragment();
    }


    /**
     * Shows the empty layout and sends an analytics hit when list is null or empty. It runs after
     * every success, failure and synchronous error, so flag_loading is always released.
     */
    private void afterLoading() {
        try {
            if (list != null && list.size() != 0) {
                empty_response.setVisibility(View.GONE);
            } else {
                empty_response.setVisibility(View.VISIBLE);
                WebnakAnalytics.sendHit(getString(R.string.anly_tenders_empty_company));
            }
        } catch (Exception e) {

        }
        this.flag_loading = false;
    }

    private void getNextPage() {
        if (!this.stop_loading) {
            this.flag_loading = true;
            try {
                srGetProducerTenderList();
            } catch (Exception e) {
                if (this.swipeRefresh != null && this.swipeRefresh.isRefreshing()) {
                    this.swipeRefresh.setRefreshing(false);
                }
                this.viewFooter.findViewById(R.id.footer_layout).setVisibility(View.GONE);
                afterLoading();
            }
        }
    }


    private void srGetProducerTenderList() {
        // For later pages, the footer row shows while the request runs. Page 1 relies on the swipe
        // spinner instead.
        if (page != 1 && !finishPaging)
            viewFooter.findViewById(R.id.footer_layout).setVisibility(View.VISIBLE);

        mApi.producerTenderList(page).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<TenderCompanyList>>() {

                    @Override
                    public Context getContext() {
                        return getActivity();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull-to-refresh spinner once the stream completes.
                        super.onComplete();
                        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }


                    @Override
                    public void onFailure(Throwable e) {
                        Toast.makeText(getContext(), getResources().getString(R.string.err_load_tender), Toast.LENGTH_SHORT).show();
                        viewFooter.findViewById(R.id.footer_layout).setVisibility(View.GONE);
                        afterLoading();
                    }


                    @Override
                    public void onSuccess(WBaseResponse<TenderCompanyList> response) {
                        TenderCompanyList responseItem = response.getResult();

                        // A page-1 response replaces the list rather than appending to it, so a
                        // refresh cannot duplicate items already shown.
                        if (page == 1) {
                            list = new ArrayList<>();
                            adapter = new CompanyTenderAdapter(activity, list);
                            listView.setAdapter(adapter);
                        }

                        // 16 items count as a full page. For example, page 1 with 16 items sets
                        // page to 2 and allows a scroll load, while 10 items set finishPaging
                        // instead.
                        if (responseItem != null && responseItem.size() >= 16) {
                            page++;
                        } else {
                            finishPaging = true;
                        }
                        if ((responseItem != null && responseItem.size() > 0) && adapter != null && list != null) {
                            list.addAll(responseItem);
                            adapter.notifyDataSetChanged();
                            viewFooter.findViewById(R.id.footer_layout).setVisibility(View.VISIBLE);
                        } else {
                            // An empty or null response blocks further getNextPage calls until
                            // getTenders clears this flag.
                            stop_loading = true;
                            viewFooter.findViewById(R.id.footer_layout).setVisibility(View.GONE);
                        }


                        // Overrides the footer shown above when this was the last page.
                        if (finishPaging) {
                            viewFooter.findViewById(R.id.footer_layout).setVisibility(View.GONE);
                        }
                        afterLoading();

                    }

                    @Override
                    public Builder showProgress(Builder progressConfig) {
                        // Turns off WSubscriber's progress display, because the spinner and footer
                        // show loading here.
                        progressConfig.isShow(false);
                        return super.showProgress(progressConfig);
                    }
                });
    }

    /**
     * Entry point for a full reload, used by refresh and by onUpdate(1). It leaves finishPaging
     * alone, so both callers reset it first.
     */
    public void getTenders() {
        flag_loading = true;
        stop_loading = false;
        empty_response.setVisibility(View.GONE);
        if (!swipeRefresh.isRefreshing()) {
            // Posted rather than set directly, so the spinner is turned on in a later pass of the
            // UI thread.
            swipeRefresh.post(new Runnable() {

                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                }
            });
        }
        page = 1;
        viewFooter.findViewById(R.id.footer_layout).setVisibility(View.GONE);

        if (list == null) {
            list = new ArrayList<>();
        }

        // Binds a new adapter to the current list. After onUpdate has cleared the list, the screen
        // stays empty until page 1 arrives.
        adapter = new CompanyTenderAdapter(activity, list);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView arg0, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // load the next page once the end of the list is reached
                if ((firstVisibleItem + visibleItemCount) == totalItemCount
                        && totalItemCount != 0) {
                    // page is still 1 until a full first page arrives, so a short first page never
                    // triggers a scroll load. The footer rows count in totalItemCount, so the load
                    // fires when they scroll into view.
                    if (page != 1 && !flag_loading && !finishPaging) {
                        flag_loading = true;
                        getNextPage();
                    }
                }
            }
        });
        // Loads page 1 directly. The scroll listener only handles later pages.
        getNextPage();
    }

    @Override
    public void onClickedFooter() {
        WebnakAnalytics.sendEvent(getString(R.string.anly_go_form), getString(R.string.anly_talep_empty));
        activity.onTriggerCreateTenders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected in onCreate so mApi is set before onUpdate or a refresh can start a load.
        Injector.getInstance(getContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_tenders, container, false);
        // The host must be a CompanyActivity, otherwise this cast throws.
        activity = (CompanyActivity) getActivity();
        viewFooter = inflater.inflate(R.layout.footer, null);
        View viewBlank = inflater.inflate(R.layout.list_bottom_blank, null);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.tablist_swipe);
        swipeRefresh.setColorSchemeResources(R.color.card_green,
                R.color.card_yellow, R.color.card_red, R.color.card_grey);
        // Resets paging state here because getTenders itself does not reset finishPaging.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                finishPaging = false;
                getTenders();
            }
        });

        listView = (ListView) view.findViewById(R.id.tablist_list);
        // The paging footer sits above a blank spacer row at the end of the list.
        listView.addFooterView(viewFooter);
        listView.addFooterView(viewBlank);
        empty_response = (EmptyResponseLayout) view.findViewById(R.id.empty_response);
        empty_response.setOnClickFooterListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setHeader("Taleplerim");
    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void onUpdate(int tabNumber) {
        // Only tab number 1 reloads this list. Other tab numbers are ignored.
        if (tabNumber == 1) {
            try {
                WebnakAnalytics.sendHit(getString(R.string.anly_tender_company));
                page = 1;
                if (list != null)
                    list.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                finishPaging = false;
                getTenders();
            } catch (Exception e) {

            }
        }
    }
}
