/*
 * Shows a driver's tenders in a paged RecyclerView with pull-to-refresh and a panel for filtering
 * by departure and arrival city. getTenders reads the saved city filters into departure and
 * arrival, updates the filter labels and calls callTenders, which runs api.search on an io thread
 * and, on the main thread, replaces or appends to tenderList, marks read items and refreshes the
 * adapter. selectedFilter is shared by onClick, the city list handler, onBackPressed and
 * hideFilter to track which side of the panel is open. init needs the bound views and the host
 * activity, so onViewCreated binds and injects before calling it. When the host pager settles on
 * page 1 with items listed, an intro overlay is shown and locks the pager while it is up.
 */
package com.teltero.hwc.ui.driver;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.TenderDriverAdapter;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.EndlessScrollListener;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.interfaces.IUpdatable;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.model.PageRefresh;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.TenderReadModel;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.tools.managers.SharedPreferencesUtil;
import com.teltero.hwc.widgets.EmptyResponseLayout;
import com.teltero.hwc.widgets.TextViewCustom;
import com.teltero.hwc.widgets.materialintro.animation.MaterialIntroListener;
import com.teltero.hwc.widgets.materialintro.shape.Focus;
import com.teltero.hwc.widgets.materialintro.shape.FocusGravity;
import com.teltero.hwc.widgets.materialintro.view.MaterialIntroView;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;
import com.squareup.otto.Subscribe;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TendersFragment extends Fragment implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, IUpdatable, OnBackPressedListener, MaterialIntroListener, MaterialIntroView.OnFadeInListener {
    /**
     * Keys holding the chosen departure and arrival cities; a missing or empty value means no
     * filter on that side.
     */
    private static final String PREF_FILTER_FROM = "from";
    private static final String PREF_FILTER_TO = "to";
    private static final int FILTER_FROM = 1;
    private static final int FILTER_TO = 2;
    /**
     * Holds FILTER_FROM or FILTER_TO while a side is chosen, and 0 while the panel is closed (as
     * it starts). onBackPressed treats any nonzero value as the panel being open.
     */
    private int selectedFilter;
    /**
     * The host activity's pager, taken in init; kept so onDestroyView can remove this fragment as
     * a page listener.
     */
    private ViewPagerCustomDuration viewPager;

    /**
     * Filled by the injector in onViewCreated, before any load can call search.
     */
    Api api;

    @BindView(R.id.tenders_swipe) android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.tenders_filter_layout) RelativeLayout layoutFilter;
    @BindView(R.id.tenders_filter_from_active) TextViewCustom textViewFromActive;
    @BindView(R.id.tenders_filter_to_active) TextViewCustom textViewToActive;
    @BindView(R.id.tenders_filter_to) TextViewCustom textViewTo;
    @BindView(R.id.tenders_filter_from) TextViewCustom textViewFrom;
    @BindView(R.id.tenders_filter_list) ListView listViewFilter;
    @BindView(R.id.tenders_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_tender) EmptyResponseLayout empty_tender;


    private TenderDriverAdapter mAdapter;

    /**
     * Rows of the filter list: a fixed label at index 0, which clears the filter, followed by the
     * stored city names.
     */
    private ArrayList<String> cities = new ArrayList<>();

    /**
     * Filter values passed to api.search, null when unset; only getTenders assigns them, so
     * refresh, event and pagination loads reuse the last values read.
     */
    private String departure;
    private String arrival;
    private ArrayAdapter<String> adapterFilter;

    /**
     * The host activity cast in init; the cast throws ClassCastException if the activity does not
     * implement DriverViewImpl.
     */
    private DriverViewImpl mContextImpl;
    private EndlessScrollListener mEndlessListener;
    /**
     * Given to the adapter in init; callTenders clears or appends to it and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<DriverTender> tenderList = new ArrayList<>();
    /**
     * Makes sendAnalyticsScreen send its hit once; onUpdate clears it so the next load sends
     * again.
     */
    private boolean isSendScreen = false;

    /**
     * The view the intro overlay points at.
     */
    @BindView(R.id.target_view) View mTargetView;


    public static TendersFragment newInstance() {
        return new TendersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tenders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding and injection must precede init, which uses the bound views and starts no load
        // without api set.
        ButterKnife.bind(this, view);
        Injector.getInstance(getContext()).inject(this);

        init();
        // Registered after init so a PageRefresh event never reaches callTenders before the
        // adapter and scroll listener exist.
        EventBusManager.getInstance().register(this);

    }

    @Override
    public void onDestroyView() {

        // Mirrors the register in onViewCreated so the bus stops calling into a fragment whose
        // views are gone.
        EventBusManager.getInstance().unregister(this);
        if (viewPager != null)
            viewPager.removeOnPageChangeListener(this);
        super.onDestroyView();
    }

    /**
     * Inactive rows always open their side; active rows toggle: tapping the side already open
     * closes the panel, tapping the other side switches to it. E.g. with selectedFilter ==
     * FILTER_FROM, a tap on the active "to" row runs showFilter(FILTER_TO) and replays the
     * fade-in.
     */
    @OnClick({R.id.tenders_filter_from_layout, R.id.tenders_filter_to_layout, R.id.tenders_filter_from_active_layout, R.id.tenders_filter_to_active_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tenders_filter_from_layout:
                showFilter(FILTER_FROM);
                break;
            case R.id.tenders_filter_to_layout:
                showFilter(FILTER_TO);
                break;
            case R.id.tenders_filter_from_active_layout:
                if (selectedFilter == FILTER_FROM) {
                    hideFilter();
                } else {
                    showFilter(FILTER_FROM);
                }
                break;
            case R.id.tenders_filter_to_active_layout:
                if (selectedFilter == FILTER_TO) {
                    hideFilter();
                } else {
                    showFilter(FILTER_TO);
                }
                break;
            default:
                break;
        }
    }

    private void init() {
        mContextImpl = (DriverViewImpl) getActivity();
        swipeRefresh.setOnRefreshListener(this);

        mAdapter = new TenderDriverAdapter(tenderList);

        recyclerView.setAdapter(mAdapter);

        viewPager = ((DriverViewImpl) getActivity()).getViewPager();
        viewPager.addOnPageChangeListener(this);

        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves the tapped row back to its tender through the adapter.
                DriverTender tender = (DriverTender) mAdapter.getAdapterItem(v, recyclerView);
                itemClick(tender);
            }
        });

        // Paging: onLoadMore fetches the given page in append mode; paginationEnd removes the
        // footer through post so the adapter is not changed inside the scroll callback.
        mEndlessListener = new EndlessScrollListener(recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                callTenders(page, true);
            }

            @Override
            public void paginationEnd() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null)
                            mAdapter.deleteFooter();

                    }
                });
            }
        };

        recyclerView.addOnScrollListener(mEndlessListener);

        // Reads Parameters stored under "parameters:key"; the empty default, or a null Cities,
        // leaves only the fixed first row.
        Parameters param = Paper.book().read("parameters:key", new Parameters());
        cities.clear();
        cities.add(0, "- Tüm İller -");
        if (param.Cities != null)
            cities.addAll(param.Cities);
        adapterFilter = new ArrayAdapter<>(getActivity(), R.layout.filter_item, R.id.filter_item_text, cities);
        listViewFilter.setAdapter(adapterFilter);
        listViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any selectedFilter other than FILTER_FROM writes or deletes the "to" key.
                String city = cities.get(position);
                // The first entry clears the filter
                if (selectedFilter == FILTER_FROM) {
                    if (position == 0) {
                        PaperBook.getInstance().delete(PREF_FILTER_FROM);
                    } else {
                        PaperBook.getInstance().write(PREF_FILTER_FROM, city);
                    }
                } else {
                    if (position == 0) {
                        PaperBook.getInstance().delete(PREF_FILTER_TO);
                    } else {
                        PaperBook.getInstance().write(PREF_FILTER_TO, city);
                    }
                }

                // Analytics only for real city choices; comparing with 1 matches FILTER_FROM, so
                // the label is load for departure and unload for arrival.
                if (position != 0)
                    WebnakAnalytics.sendEvent(getString(R.string.anly_tenders_screen), getString(R.string.anly_filter), selectedFilter == 1 ? getString(R.string.anly_load) : getString(R.string.anly_un_load), city);

                // Must run after the writes and the analytics call above, since hideFilter resets
                // selectedFilter to 0; getTenders then rereads the stored values and reloads page
                // 1.
                hideFilter();
                getTenders();
            }
        });
    }

    /**
     * Points the overlay at the given view with this fragment as its show, click and fade-in
     * listener, so onShows, onUserClicked and onFadeInStart/End follow from here.
     */
    private void showIntro(View view) throws Exception {
        new MaterialIntroView.Builder(getActivity())
                .enableDotAnimation(true)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .enableFadeAnimation(false)
                .performClick(true)
                .setInfoText(getString(R.string.tutorial_tenders))
                .setTarget(view)
                .dismissOnTouch(true)
                .setListener(this)
                .setOnFadeInListener(this)
                .setUsageId("tenders_load")
                .show();
    }

    /**
     * Sends a detail event carrying the price, then opens the detail screen for this tender number
     * with request code 300 and its compatibility flag.
     */
    private void itemClick(DriverTender tender) {
        WebnakAnalytics.sendEvent(getString(R.string.anly_tenders_screen), getString(R.string.anly_tender_detail_category), getString(R.string.anly_tenders_screen), tender.getPrice());
        TenderDetailActivity.startActivityResult(tender.isCompatible(), getActivity(), tender.getTenderNumber(), TenderDetailActivity.DetailType.TENDER_LIST, 300);
    }


    @Override
    public void onUpdate() {
        // Cleared so the reload below sends the screen hit again.
        isSendScreen = false;
        getTenders();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false after closing an open filter panel, true when there was none to close.
        if (selectedFilter != 0) {
            hideFilter();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the current departure and arrival; stored filters are not reread
        // here.
        callTenders(1, false);
    }

    @Override public void onPageSelected(int position) {

    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageScrollStateChanged(int state) {
        // Only when the host pager is idle on page index 1, the list has items and the fragment is
        // still attached.
        if (viewPager.getCurrentItem() == 1 && state == ViewPager.SCROLL_STATE_IDLE) {
            if (mAdapter.getItemCount() > 0 && getActivity() != null) {
                try {
                    showIntro(mTargetView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override public void onUserClicked(String s, boolean isClicked) {
        // The pager was disabled in onShows, so it is enabled again whatever the click; a click on
        // the overlay opens the first fully visible tender.
        mContextImpl.enableViewPager();
        if (isClicked) {
            itemClick(tenderList.get(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition()));
        }
    }

    @Override public void onShows() {
        // Stops the pager swiping while the overlay is on screen.
        mContextImpl.disableViewPager();
    }

    @Override public void onFadeInEnd() {
        mContextImpl.closeLeftMenu();
    }

    @Override public void onFadeInStart() {
        mContextImpl.closeLeftMenu();
    }

    private void showFilter(int filter) {
        // The side is highlighted before the panel is made visible, so it appears already showing
        // the right choice; the fade-in lasts 300 ms.
        setFilter(filter);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        layoutFilter.setVisibility(View.VISIBLE);
        layoutFilter.startAnimation(animation);
    }

    private void hideFilter() {
        // Reset at once, before the fade-out, so onBackPressed and the toggles treat the panel as
        // closed; it becomes GONE only when the animation ends.
        selectedFilter = 0;
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutFilter.setVisibility(View.GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutFilter.startAnimation(animation);
    }

    @BindView(R.id.tenders_filter_from_active_layout) RelativeLayout layoutFromActive;
    @BindView(R.id.tenders_filter_to_active_layout) RelativeLayout layoutToActive;

    /**
     * Highlights the chosen side and dims the other; any value other than FILTER_FROM highlights
     * "to". Setting the same adapter again rebuilds the list rows.
     */
    private void setFilter(int filter) {
        selectedFilter = filter;
        if (selectedFilter == FILTER_FROM) {
            layoutFromActive.setBackgroundResource(R.drawable.filter_selected_bg);
            textViewFromActive.setTextColor(Color.WHITE);

            layoutToActive.setBackgroundColor(Color.TRANSPARENT);
            textViewToActive.setTextColor(ContextCompat.getColor(getContext(), R.color.header_bg));
        } else {
            layoutFromActive.setBackgroundColor(Color.TRANSPARENT);
            textViewFromActive.setTextColor(ContextCompat.getColor(getContext(), R.color.header_bg));

            layoutToActive.setBackgroundResource(R.drawable.filter_selected_bg);
            textViewToActive.setTextColor(Color.WHITE);
        }
        listViewFilter.setAdapter(adapterFilter);
    }

    /**
     * Event bus handler: only a TENDERS page refresh reloads, always page 1 with the current
     * filters.
     */
    @Subscribe
    public void subscribePageRefresh(PageRefresh refresh) {
        if (refresh != null && refresh.getDriverPage() != null) {
            if (refresh.getDriverPage() == DriverPage.TENDERS) {
                callTenders(1, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when nothing is listed; returning to a filled list makes no network call.
        if (recyclerView.getAdapter() == null || mAdapter == null || mAdapter.getItemCount() < 1) {
            getTenders();
        }
    }

    /**
     * Queues the spinner change on the layout's message queue instead of setting it directly.
     */
    private void postSwipeRefresh(final boolean show) {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(show);

            }

        });
    }

    /**
     * Page 1 with isPagination false shows the spinner and replaces the list; pagination appends
     * quietly. The empty view is hidden first and shown again only if the result leaves the
     * adapter empty.
     */
    private void callTenders(final int page, final boolean isPagination) {
        if (!isPagination)
            postSwipeRefresh(true);

        empty_tender.setVisibility(View.GONE);

        // The request runs on an io thread while its callbacks, which touch views, run on the main
        // thread.
        api.search(page, arrival, departure)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WSubscriber<WBaseResponse<ArrayList<DriverTender>>>() {
                    @Override public Context getContext() {
                        return getActivity();
                    }

                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<DriverTender>> response) {
                        if (!isPagination) {
                            tenderList.clear();
                        } else {
                            WebnakAnalytics.sendEventWithoutName(getString(R.string.anly_paging), getString(R.string.anly_tenders_screen), String.valueOf(page));
                        }

                        // A null or empty result adds nothing, which after a fresh load leaves the
                        // list empty.
                        if (response.getResult() != null && response.getResult().size() > 0) {
                            tenderList.addAll(response.getResult());

                        }
                        // Read flags are set before notifyDataSetChanged so rows bind with them.
                        checkList();
                        mAdapter.notifyDataSetChanged();
                        sendAnalyticsScreen();

                        if (mAdapter.getItemCount() == 0) {
                            empty_tender.setVisibility(View.VISIBLE);
                        }
                        postSwipeRefresh(false);

                        // A page shorter than 16 items means there is nothing more to load
                        if (response == null || response.getResult() == null || response.getResult().size() < 16) {
                            mEndlessListener.endPaging();
                        }
                        // Only a fresh load jumps to the top; an appended page keeps the scroll
                        // position.
                        if (recyclerView != null && recyclerView.getAdapter() != null && !isPagination) {
                            recyclerView.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure only stops the spinner; the list is left as it was and the empty
                        // view stays hidden.
                        postSwipeRefresh(false);
                    }

                    @Override public Builder showProgress(Builder builder) {
                        // Turns off the subscriber's progress display; the swipe spinner is used
                        // instead.
                        return builder.isShow(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // After a page-1 request completes, the endless listener's paging state is
                        // reset so scrolling can load page 2 again.
                        if (page == 1) {
                            mEndlessListener.reset();
                        }
                    }
                });

    }

    /**
     * Marks each tender read when its number, parsed as a long, has an entry in the read map
     * stored under "_PREF_NEAREST_READ_MAP"; with no model or map, all are marked unread.
     */
    private void checkList() {
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(getContext());
        TenderReadModel model = preferencesUtil.loadObject("_PREF_NEAREST_READ_MAP", TenderReadModel.class);

        for (DriverTender item : tenderList) {
            item.isRead(model != null && model.tenderReadMap != null && model.tenderReadMap.get(Long.parseLong(item.getTenderNumber())) != null);
        }
    }

    private void getTenders() {
        // An empty string counts as no filter, the same as a missing key.
        String from = Paper.book().read(PREF_FILTER_FROM, null);
        String to = Paper.book().read(PREF_FILTER_TO, null);
        if (from != null && !from.isEmpty()) {
            departure = from;
            textViewFrom.setText(from);
            textViewFromActive.setText(from);
            // Removes the label's compound drawables once a city is set.
            textViewFrom.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        } else {
            departure = null;
            textViewFrom.setText(R.string.departure);
            textViewFromActive.setText(R.string.departure);
        }
        if (to != null && !to.isEmpty()) {
            arrival = to;
            textViewTo.setText(to);
            textViewToActive.setText(to);
            textViewTo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        } else {
            arrival = null;
            textViewTo.setText(R.string.arrival);
            textViewToActive.setText(R.string.arrival);
        }

        // Every call reloads page 1 and replaces the list.
        callTenders(1, false);
    }


    /**
     * The first load after the flag is cleared sends the empty-screen hit when the list is empty
     * and the screen hit otherwise; later loads, pagination included, send nothing.
     */
    private void sendAnalyticsScreen() {
        if (!isSendScreen) {
            isSendScreen = true;
            if (tenderList == null || tenderList.size() == 0) {
                sendScreenEmpty();
            } else {
                WebnakAnalytics.sendHit(getString(R.string.anly_tenders_screen));
            }
        }
    }

    private void sendScreenEmpty() {
        WebnakAnalytics.sendHit(getString(R.string.anly_tenders_empty));
    }
}
