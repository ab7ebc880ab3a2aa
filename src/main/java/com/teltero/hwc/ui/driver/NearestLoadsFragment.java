/*
 * Shows freight tenders near the device's current location as a page of the driver screen's view
 * pager. After the view is created it binds views, registers on the event bus, injects the api and
 * wires the adapter and endless scrolling. It then either shows the location-off layout or gets a
 * fix, preferring the provider's last known location. A fix is stored in mLocation and drives
 * callTenders, which loads page 1 or appends later pages. Swipe refresh, pager updates, bus events
 * and permission grants all re-enter this same path, and the tutorial overlay appears once the
 * pager settles on page 0 with items loaded.
 */
package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.NearestLoadsAdapter;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.EndlessScrollListener;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.interfaces.IUpdatable;
import com.teltero.hwc.interfaces.IUpdatablePos;
import com.teltero.hwc.interfaces.LocationProviderListener;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.model.LocationNearest;
import com.teltero.hwc.model.PageRefresh;
import com.teltero.hwc.model.ProviderStatusChange;
import com.teltero.hwc.model.TenderReadModel;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.ContextHelper;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.tools.managers.LocationProviderSingle;
import com.teltero.hwc.tools.managers.SharedPreferencesUtil;
import com.teltero.hwc.widgets.EmptyResponseLayout;
import com.teltero.hwc.widgets.materialintro.animation.MaterialIntroListener;
import com.teltero.hwc.widgets.materialintro.shape.Focus;
import com.teltero.hwc.widgets.materialintro.shape.FocusGravity;
import com.teltero.hwc.widgets.materialintro.view.MaterialIntroView;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import static com.teltero.hwc.widgets.EmptyResponseLayout.Type.GPS;
import static com.teltero.hwc.widgets.EmptyResponseLayout.Type.NO_DATA;

/**
 * One instance serves as listener for pager, swipe, update, location, footer and tutorial
 * callbacks. mLocation and nearestList are the state those callbacks share.
 */
public class NearestLoadsFragment extends Fragment implements ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener, IUpdatable, IUpdatablePos, LocationProviderListener,
        EmptyResponseLayout.OnClickFooterListener,
        MaterialIntroListener, MaterialIntroView.OnFadeInListener {

    @BindView(R.id.empty_response)
    EmptyResponseLayout empty_response;
    @BindView(R.id.nearest_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Inject
    Api api;
    @BindView(R.id.target_view)
    View mTargetView;
    /**
     * Host activity cast in init; a host that is not a DriverViewImpl fails there with
     * ClassCastException.
     */
    private DriverViewImpl mContextImpl;
    private NearestLoadsAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so rows change by clearing or adding here
     * and then calling notifyDataSetChanged.
     */
    private ArrayList<DriverTender> nearestList;
    private EndlessScrollListener mEndlessListener;
    private ViewPagerCustomDuration viewPager;
    /**
     * Created only when fine location permission is already granted; it stays null until
     * getLocation creates it.
     */
    private LocationProviderSingle mLocationProvider;
    /**
     * Built lazily on the first showLocationProgress and reused afterwards.
     */
    private ProgressDialog mProgress;
    /**
     * The last accepted fix. It is reused for refresh and paging until its span time is over, so
     * every page of one listing queries the same coordinates.
     */
    private LocationNearest mLocation;
    /**
     * Together with mIsSendScreenAnly, lets the screen hit be sent once per cycle; onUpdate(0)
     * re-arms both flags.
     */
    private boolean mIsWaitingAnalytics = true;
    private boolean mIsSendScreenAnly;

    public NearestLoadsFragment() {
        // Created before any adapter exists, so the adapter built in init shares this instance.
        nearestList = new ArrayList<>();
    }

    public static NearestLoadsFragment newInstance() {
        return new NearestLoadsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearest_loads, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init touches them, and the api must be injected before init
        // can reach callTenders.
        ButterKnife.bind(this, view);
        EventBusManager.getInstance().register(this);
        Injector.getInstance(getContext()).inject(this);
        init();
    }

    private void init() {
        mContextImpl = (DriverViewImpl) getActivity();
        empty_response.setOnClickFooterListener(this);
        swipeRefresh.setOnRefreshListener(this);
        mAdapter = new NearestLoadsAdapter(nearestList);
        recyclerView.setAdapter(mAdapter);
        viewPager = ((DriverViewImpl) getActivity()).getViewPager();
        viewPager.addOnPageChangeListener(this);

        // The provider is created up front only with permission; without it, getLocation later
        // asks for the permission.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // must be granted
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationProvider = new LocationProviderSingle(getActivity(), this);
        }

        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverTender tender = (DriverTender) mAdapter.getAdapterItem(v, recyclerView);
                itemClick(tender);
            }
        });

        // onLoadMore reuses the stored fix, so paging does nothing while mLocation is null. The
        // footer removal is posted so the adapter changes outside the scroll callback.
        mEndlessListener = new EndlessScrollListener(recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                callTenders(mLocation, page, true);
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

        // Gps provider control
        if (!ContextHelper.isLocationProvideEnable(getActivity()))
            showGpsLayout();
        else
            getLocation();

    }

    /**
     * Needs a fresh fix when none is stored or the stored one has expired. The progress dialog
     * shows only if the location provider is on. A last known fix is used at once; otherwise the
     * provider starts and the result arrives in onLocationChangedProvider. A still-valid fix stops
     * the provider and reloads page 1. Services start in both branches; without permission, it
     * requests permission instead.
     */
    private void getLocation() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // must be granted
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // request a new location if there is none or its span time is over
            if (mLocation == null || mLocation.isSpanTimeOver()) {
                if (ContextHelper.isLocationProvideEnable(getActivity()))
                    showLocationProgress();
                if (mLocationProvider == null)
                    mLocationProvider = new LocationProviderSingle(getActivity(), this);
                // getting last known location
                Location mLastKnownLocation = mLocationProvider.getLastKnownLocation();
                if (mLastKnownLocation != null)
                    onLocationChangedProvider(mLastKnownLocation);
                else
                    this.mLocationProvider.start();
            } else {
                this.mLocationProvider.stop();
                callTenders(mLocation, 1, false);
            }
            // must start services
            mContextImpl.startServices();
        } else {
            grantPermission();
        }
    }

    /**
     * Only a grant acts: it re-runs getLocation and starts services. A denial or an error leaves
     * the screen as it is.
     */
    private void grantPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            getLocation();
                            mContextImpl.startServices();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // START - GPS control
    private void showGpsLayout() {
        // Marks the empty layout as GPS type; onClickedFooter and onRefresh check that type to
        // decide what to do.
        WebnakAnalytics.sendHit(getString(R.string.anly_near_loads_gps_off));
        empty_response.setHeaderText(getString(R.string.wrn_nearest_no_gps_footer));
        empty_response.setFooterText(getString(R.string.wrn_open_gps));
        empty_response.setVisibility(View.VISIBLE);
        empty_response.setEmptyBackgroundResource(R.drawable.bg_empty_no_gps);
        empty_response.setOnClickFooterListener(this);
        // GPS layout
        empty_response.setType(GPS);
        // recycler View gone
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The dialog is created once. show is queued on the UI thread and skipped when the dialog is
     * already visible.
     */
    private void showLocationProgress() {
        if (mProgress == null) {
            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage(getString(R.string.getting_location));
        }
        if (!mProgress.isShowing())
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgress != null) mProgress.show();
                }
            });
    }

    private void hideLocationProgress() {
        // Runs on the UI thread. If the activity is gone, getActivity() returns null and the
        // exception from that call is swallowed here.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                }
            });
        } catch (Exception e) {
        }
    }
    // END - GPS control

    private void callTenders(LocationNearest location, final int page, final boolean isPagination) {
        // Every call tries to send the screen hit, but the flags let only the first one through.
        // Nothing is requested, and no indicator changes, when the location or its fix is null.
        sendAnalyticsScreenName();
        // location check
        // tender request
        if (location != null && location.getLocation() != null) {
            // Only first-page loads turn on the swipe indicator; pagination leaves it alone.
            if (!isPagination)
                postSwipeRefresh(true);
            Location locatioEntity = location.getLocation();
            // The network call runs on the io scheduler, and the callbacks below are delivered on
            // the main thread.
            api.searchByLocation(page, locatioEntity.getLatitude(), locatioEntity.getLongitude())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new WSubscriber<WBaseResponse<ArrayList<DriverTender>>>() {
                        @Override
                        public void onFailure(Throwable e) {
                            // The response can arrive after the fragment is detached or its view
                            // destroyed; touching views then would fail.
                            if (!isAdded() || getView() == null)
                                return;
                            postSwipeRefresh(false);
                        }

                        @Override
                        public void onSuccess(WBaseResponse<ArrayList<DriverTender>> arrayListWBaseResponse) {
                            if (!isAdded() || getView() == null)
                                return;
                            // add tenders to list
                            if (!isPagination)
                                nearestList.clear();
                            else
                                WebnakAnalytics.sendEvent(getString(R.string.anly_near_loads),
                                        getString(R.string.anly_paging), getString(R.string.anly_near_loads), String.valueOf(page));
                            // A first-page load clears the list before adding, so a refresh
                            // replaces it; a later page appends. A null body or result adds
                            // nothing.
                            if (arrayListWBaseResponse != null && arrayListWBaseResponse.getResult() != null)
                                nearestList.addAll(arrayListWBaseResponse.getResult());
                            // Read flags are set before notifying, so rows bind with the right
                            // read state.
                            checkList();
                            // After the notify, an empty list shows the empty layout and a
                            // non-empty one shows the list. A result of fewer than 16, or none,
                            // ends paging: for example, 15 tenders on page 2 stop further
                            // onLoadMore calls. First-page loads scroll back to the top.
                            mAdapter.notifyDataSetChanged();

                            // Show empty layout or tender list
                            if (nearestList.size() == 0)
                                showEmptyLayout();
                            else
                                showListNearest();
                            // disable refreshing animation
                            postSwipeRefresh(false);
                            // Pagination
                            if (arrayListWBaseResponse == null
                                    || arrayListWBaseResponse.getResult() == null
                                    || arrayListWBaseResponse.getResult().size() < 16)
                                mEndlessListener.endPaging();
                            // scrool position 0
                            if (recyclerView != null
                                    && recyclerView.getAdapter() != null
                                    && !isPagination)
                                recyclerView.scrollToPosition(0);
                        }

                        @Override
                        public Builder showProgress(Builder builder) {
                            // Hides the subscriber's own progress; the swipe indicator covers
                            // first-page loads.
                            return builder.isShow(false);
                        }

                        @Override
                        public Context getContext() {
                            return getActivity();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Completion of a page-1 request resets the endless listener, so
                            // paging can run again after a refresh that ended it.
                            if (page == 1 && mEndlessListener != null)
                                mEndlessListener.reset();
                        }
                    });
        }
    }

    private void checkList() {
        // Reads the saved read-map and marks each tender read if its number, parsed as a long, is
        // a key there. A missing model or map marks every tender unread. A non-numeric tender
        // number throws NumberFormatException.
        TenderReadModel model = new SharedPreferencesUtil(getContext())
                .loadObject("_PREF_NEAREST_READ_MAP", TenderReadModel.class);
        for (DriverTender driverTender : nearestList) {
            driverTender.isRead(model != null && model.tenderReadMap != null
                    && model.tenderReadMap.get(Long.parseLong(driverTender.getTenderNumber())) != null);
        }
    }

    private void sendAnalyticsScreenName() {
        // Sends only while attached, when not already sent and while the waiting flag is set.
        if (isAdded() && !mIsSendScreenAnly && mIsWaitingAnalytics) {
            mIsSendScreenAnly = true;
            WebnakAnalytics.sendHit(getString(R.string.anly_near_loads));
        }
    }

    private void showIntro(View v) {
        // The listener and fade-in callbacks tie the overlay to the host: onShows locks the pager,
        // onUserClicked unlocks it and may open an item, and fade events close the left menu.
        new MaterialIntroView.Builder(getActivity())
                .enableDotAnimation(true)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .enableFadeAnimation(false)
                .performClick(true)
                .setInfoText(getString(R.string.tutorial_near_loads)).setTarget(v)
                .dismissOnTouch(true)
                .setListener(this)
                .setOnFadeInListener(this)
                .setUsageId("near_loads")
                .show();
    }

    private void itemClick(DriverTender tender) {
        // Logs the tender price, then opens the detail screen with request code 300.
        WebnakAnalytics.sendEvent(getString(R.string.anly_near_loads), getString(R.string.anly_tender_detail_category),
                getString(R.string.anly_near_loads), tender.getPrice());
        TenderDetailActivity.startActivityResult(tender.isCompatible(),
                getActivity(), tender.getTenderNumber(), TenderDetailActivity.DetailType.TENDER_LIST, 300);
    }

    private void showListNearest() {
        empty_response.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyLayout() {
        WebnakAnalytics.sendHit(getString(R.string.anly_near_loads_empty));
        // Guards against views already cleared. The NO_DATA type makes the footer button switch to
        // the tenders page.
        if (empty_response != null && recyclerView != null) {
            empty_response.setHeaderText(getString(R.string.empty_exclusive));
            empty_response.setFooterText(getString(R.string.empty_exclusive_footer));
            empty_response.setVisibility(View.VISIBLE);
            empty_response.setEmptyBackgroundResource(R.drawable.bg_no_exclusive);
            empty_response.setOnClickFooterListener(this);
            // Empty list layout
            empty_response.setType(NO_DATA);
        }
    }

    private void postSwipeRefresh(final boolean refresh) {
        // A refresh can start while the empty layout is showing, so the list is made visible
        // first.
        if (refresh)
            showListNearest();// show list because this method can be called when user swipe list (refresh)
        // setRefreshing is posted to the view's message queue instead of being called directly.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(refresh);
            }
        });
    }

    // START - IUpdatable, IUpdatablePos implementations
    @Override
    public void onUpdate(int position) {
        // Only position 0 re-arms the screen hit and reloads; other positions are ignored.
        if (position == 0) {
            // reset analytics flags
            mIsWaitingAnalytics = true;
            mIsSendScreenAnly = false;
            showGpsOrGetLocation();
        }
    }

    @Override
    public void onUpdate() {
        // Same entry as a page-0 update, but the analytics flags are left as they are.
        showGpsOrGetLocation();
    }

    private void showGpsOrGetLocation() {
        if (!ContextHelper.isLocationProvideEnable(getActivity()))
            showGpsLayout();
        else
            getLocation();
    }

    // END - IUpdatable, IUpdatablePos implementations

    // START - Location interface implementations
    @Override
    public void onLocationChangedProvider(Location location) {
        // The dialog is hidden even for a null fix. A non-null fix is stored, the provider is
        // stopped so one fix serves the request, and page 1 is loaded.
        hideLocationProgress();
        if (location != null) {
            mLocation = new LocationNearest(location);
            mLocationProvider.stop();
            callTenders(mLocation, 1, false);
        }
    }

    @Override
    public void onConnectionSuccess() {
    }

    @Override
    public void onConnectionFailed() {
    }

    // END - Location interface implementations
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // first page is idle
        if (viewPager.getCurrentItem() == 0 && state == ViewPager.SCROLL_STATE_IDLE) {
            // recyclerview item is not 0
            if (mAdapter.getItemCount() > 0 && getActivity() != null)
                showIntro(mTargetView);
        }
    }

    @Override
    public void onRefresh() {
        // Works only with the location provider on. It hides a NO_DATA layout but leaves a GPS one
        // in place, then reloads page 1 from the stored fix. With no fix stored, nothing is
        // requested.
        if (ContextHelper.isLocationProvideEnable(getActivity())) {
            if (empty_response.getType() == NO_DATA)
                empty_response.setVisibility(View.GONE);
            if (mLocation != null)
                callTenders(mLocation, 1, false);
        }
    }

    @Override
    public void onDestroy() {
        // Stops location updates if the provider was ever created.
        if (this.mLocationProvider != null)
            this.mLocationProvider.stop();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 305 switches the host to the bids page.
        if (resultCode == Activity.RESULT_OK && requestCode == 305)
            mContextImpl.setCurrentPage(DriverPage.BIDS);
    }

    @Subscribe
    public void subscribePageRefresh(PageRefresh pageRefresh) {
        // Reacts only to refresh events for the near-loads page.
        if (pageRefresh != null && pageRefresh.getDriverPage() != null
                && pageRefresh.getDriverPage() == DriverPage.NEAR_LOADS)
            onUpdate();
    }


    // START - Location enable
    @Subscribe
    public void subscribeProviderStatusChange(ProviderStatusChange status) {
        // Any provider change is rechecked here: off shows the GPS layout, on reloads through
        // onUpdate.
        if (!ContextHelper.isLocationProvideEnable(getActivity()))
            showGpsLayout();
        else
            onUpdate();
    }

    // END - Location enable
    @Override
    public void onDestroyView() {
        // Undoes the bus registration from onViewCreated and the pager listener from init, so
        // later events do not reach cleared views.
        EventBusManager.getInstance().unregister(this);
        if (viewPager != null)
            viewPager.removeOnPageChangeListener(this);
        super.onDestroyView();
    }

    /**
     * A GPS-type layout asks the host DriverActivity for location settings; any other type logs an
     * event and switches to the tenders page.
     */
    @Override
    public void onClickedFooter() {
        // GPS enable/disable control
        if (empty_response.getType() == GPS) {
            WebnakAnalytics.sendEvent(getString(R.string.anly_turn_gps_on), getString(R.string.anly_on_button));
            // show location request
            ((DriverActivity) getActivity()).settingLocationRequest();
        } else {
            WebnakAnalytics.sendEvent(getString(R.string.anly_go_all_tenders), getString(R.string.anly_near_loads_empty));
            mContextImpl.setCurrentPage(DriverPage.TENDERS);
        }
    }

    /**
     * Always re-enables the pager. Only a user tap opens a tender, and only when more than one is
     * loaded. firstPosition falls back to 0 when the first fully visible position is 0 or -1: for
     * example, with rows 3 and 4 fully visible, tender 3 opens.
     */
    @Override
    public void onUserClicked(String materialIntroViewId, boolean isUserClicked) {
        mContextImpl.enableViewPager();
        if (isUserClicked && nearestList != null && nearestList.size() > 1) {
            int firstPosition = 0;
            // first completely visible item, if any
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 0) {
                firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            itemClick(nearestList.get(firstPosition));
        }
    }

    @Override
    public void onShows() {
        // Locks paging while the overlay is shown; onUserClicked unlocks it.
        mContextImpl.disableViewPager();
    }

    @Override
    public void onFadeInStart() {
        // The menu is closed at both the start and the end of the fade.
        mContextImpl.closeLeftMenu();
    }

    @Override
    public void onFadeInEnd() {
        mContextImpl.closeLeftMenu();
    }
}
