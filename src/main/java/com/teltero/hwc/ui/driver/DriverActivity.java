package com.teltero.hwc.ui.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.DrawerAdapter;
import com.teltero.hwc.adapters.DriverPagerAdapter;
import com.teltero.hwc.adapters.UpdatablePageChangeListener;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Constants;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.injector.component.DaggerDriverComponent;
import com.teltero.hwc.injector.module.DriverModule;
import com.teltero.hwc.injector.persenter.DriverPresenter;
import com.teltero.hwc.injector.persenter.DriverView;
import com.teltero.hwc.interfaces.IUpdatable;
import com.teltero.hwc.model.DeepLink;
import com.teltero.hwc.model.DrawerItem;
import com.teltero.hwc.model.GameNotification;
import com.teltero.hwc.model.Notification;
import com.teltero.hwc.model.NotificationIntent;
import com.teltero.hwc.model.PageRefresh;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.Transportation;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserSummary;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.services.CustomNotificationService;
import com.teltero.hwc.tools.DeepLinkDispatcher;
import com.teltero.hwc.tools.GCMTools;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.RequestCodes;
import com.teltero.hwc.tools.managers.EventBusManager;
import com.teltero.hwc.ui.BillingInfoActivity;
import com.teltero.hwc.ui.ScreenType;
import com.teltero.hwc.ui.driver.game.LeaderBoardActivity;
import com.teltero.hwc.widgets.OnPageDirectionListener;
import com.teltero.hwc.widgets.SocialDrawerLayout;
import com.teltero.hwc.widgets.game.PointsLayout;
import com.teltero.hwc.widgets.pagertabstrip.SlidingTabLayout;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Main screen for the driver role: a tab pager (0 near loads, 1 tenders, 2 bids, 3 transports,
 * the DriverPage order), a left drawer menu and routing of notification intents, deep links and
 * game results. The presenter does the background work and calls back through DriverView.View.
 */
public class DriverActivity extends AppActivity implements DriverView.View, DriverViewImpl {

    /**
     * Static, so it is shared by all instances. It is true from onResume until onStop;
     * CustomNotificationService and MyGcmListenerService read it to tell whether this screen runs.
     */
    public static boolean _isRunning = false;

    /**
     * Request codes the presenter's onActivityResult matches on.
     */
    private static final int REQUEST_TENDER_DETAIL = 300;

    private static final String EXTRA_FIRST_LOGIN = "isFirstLogin";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPagerCustomDuration view_pager;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout sliding_tab_layout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.lv_drawer)
    RecyclerView lv_drawer;
    @BindView(R.id.ly_point)
    PointsLayout ly_point;
    @BindView(R.id.social_drawer)
    SocialDrawerLayout mSocialDrawer;
    @BindArray(R.array.driver_main_pager_titles)
    String[] driver_main_pager_titles;

    @Inject
    DriverPresenter mPresenter;

    private DriverPagerAdapter mPagerAdapter;
    private DrawerAdapter mDrawerAdapter;
    private ArrayList<DrawerItem> mDrawerItems;
    private ActionBarDrawerToggle mDrawerToggle;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * The intent read in handleIntent. It is handed to the presenter at the end of setUi, once
     * the pager exists, because routing a notification may switch pages.
     */
    private Intent mStartIntent;
    private boolean mIsFirstLogin;

    /**
     * Copies the extras of the given intent, such as notification data, onto the launch intent. A
     * null intent starts the screen without extras. FLAG_ACTIVITY_CLEAR_TOP finishes any
     * activities stacked above an existing instance of this activity in the task.
     */
    public static void start(Context context, Intent intent) {
        Intent startingIntent = new Intent(context, DriverActivity.class);
        if (intent != null) {
            startingIntent.putExtras(intent);
        }
        startingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(startingIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before super.onCreate, which runs handleIntent and setUi.
        DaggerDriverComponent.builder()
                .driverModule(new DriverModule(this))
                .netComponent(Injector.getInstance(this))
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);

        stopService(new Intent(this, CustomNotificationService.class));
        mBroadcastReceiver = GCMTools.initGCM(this);
        // Paired with unregister in onDestroy.
        EventBusManager.getInstance().register(this);
        mPresenter.create();
    }

    @Override
    protected void handleIntent(Intent intent) {
        mStartIntent = intent;
        mIsFirstLogin = intent.getBooleanExtra(EXTRA_FIRST_LOGIN, false);
    }

    /**
     * Order matters here. The pager adapter must exist before a notification switches pages, so
     * the stored intent is handed to the presenter after the pager and the drawer are built.
     */
    @Override
    protected void setUi(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        setPagerAndTabs();
        initDrawerLayout();
        initDrawerMenu();
        mSocialDrawer.setOnCallClickListener(new SocialDrawerLayout.OnCallClick() {
            @Override
            public void call() {
                onCallClicked();
            }
        });

        Score score = getScoreFromHistory();
        if (score != null) {
            ly_point.setScore(score, true);
        }

        // A recreated screen (savedInstanceState set) has already routed its intent.
        if (mStartIntent != null && savedInstanceState == null) {
            mPresenter.handleIntent(mStartIntent);
        }
        // Starts the location services when the permissions are already granted.
        mPresenter.init();
        checkVehicleForm();
    }

    private void setPagerAndTabs() {
        sliding_tab_layout.setCustomTabView(R.layout.tab_view_item, R.id.tv_tab);
        sliding_tab_layout.setDistributeEvenly(true);
        sliding_tab_layout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(DriverActivity.this, R.color.driver_sliding_tab);
            }
        });

        mPagerAdapter = new DriverPagerAdapter(getSupportFragmentManager(), driver_main_pager_titles);
        view_pager.setAdapter(mPagerAdapter);
        // Keeps all four pages alive, so their fragments are not recreated while swiping.
        view_pager.setOffscreenPageLimit(3);
        // Built after the adapter is set, because it reads the adapter only once.
        view_pager.addOnPageChangeListener(new UpdatablePageChangeListener(view_pager));
        sliding_tab_layout.setViewPager(view_pager);

        // Hides the keyboard on any scroll and logs the swipe direction.
        view_pager.addOnPageChangeListener(new OnPageDirectionListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                closeKeyboard();
            }

            @Override
            public void onRightSwipe() {
                WebnakAnalytics.sendEvent(getString(R.string.anly_category_swipe), getString(R.string.anly_right));
                closeKeyboard();
            }

            @Override
            public void onLeftSwipe() {
                WebnakAnalytics.sendEvent(getString(R.string.anly_category_swipe), getString(R.string.anly_left));
            }
        });
    }

    private void initDrawerLayout() {
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer_layout, R.string.app_name, R.string.app_name);
        drawer_layout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    /**
     * Row 0 is the header with the cached user's name. Item clicks go to the presenter; the
     * notification switch goes to the presenter's notification setting call.
     */
    private void initDrawerMenu() {
        mDrawerItems = DrawerItem.generateDriverMenu(getUserFromCache());
        mDrawerAdapter = new DrawerAdapter(mDrawerItems);
        lv_drawer.setLayoutManager(new LinearLayoutManager(this));
        lv_drawer.setAdapter(mDrawerAdapter);
        mDrawerAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerItem item = mDrawerAdapter.getAdapterItem(v, lv_drawer);
                closeLeftMenu();
                mPresenter.onDrawerItemClicked(item);
            }
        });
        mDrawerAdapter.setOnNotificationStatusCheckedChangeListener(
                new DrawerAdapter.OnNotificationStatusCheckedChangeListener() {
                    @Override
                    public void onNotificationCheckedChange(View view, boolean status) {
                        mPresenter.notificationSettingChange(status);
                    }
                });
    }

    /**
     * While the cached user has not completed the vehicle form, it is opened on a first login or
     * when the server forces it. It blocks until it is saved.
     */
    private void checkVehicleForm() {
        User user = getUserFromCache();
        if (user != null && !user.isVehicleFormCompleted()
                && (mIsFirstLogin || user.isForceVehicleUpdateForm())) {
            onFirstLogin();
        }
    }

    /**
     * The home (hamburger) button is handed to the drawer toggle first. Other items fall through
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mDrawerToggle.onOptionsItemSelected(item)) {
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An open drawer is closed first. Then the current page may consume the press (the tenders
     * page closes its filter panel), and only otherwise the screen goes back.
     */
    @Override
    public void onBackPressed() {
        if (closeLeftMenu()) {
            return;
        }
        Fragment fragment = mPagerAdapter != null ? mPagerAdapter.getItemAtCurrentPosition(view_pager) : null;
        if (fragment instanceof OnBackPressedListener && !((OnBackPressedListener) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.ly_point)
    void onClickPoint() {
        LeaderBoardActivity.start(this, LeaderBoardActivity.class);
    }

    /**
     * Calls the call center, for the social drawer's phone entry and for a push whose call center
     * button needed the permission. CALL_PHONE is checked, or requested, at runtime before the
     * call starts.
     */
    @SuppressLint("MissingPermission")
    private void onCallClicked() {
        WebnakAnalytics.sendEvent(getString(R.string.anly_menu), getString(R.string.anly_webnak_phone));

        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.webnak_phone)));
        RxPermissions rxPermissions = new RxPermissions(DriverActivity.this);

        if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
            startActivity(intent);
        } else {
            rxPermissions
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                startActivity(intent);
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
    }

    /**
     * Shows the location settings dialog. The answer comes back through onActivityResult and the
     * presenter as onSettingLocationProvider.
     */
    public void settingLocationRequest() {
        mPresenter.settingLocationProviderRequest();
    }

    // START - DriverView.View implementations

    /**
     * Push-open analytics are sent for every notification. A push that asked for the call center
     * permission dials the call center; otherwise the type picks the page or screen to open.
     */
    @Override
    public void onNotificationIntent(NotificationIntent model) {
        if (model == null || model.getNotification() == null) {
            return;
        }
        mPresenter.pushNotificationAnly(model);

        if (model.isCallCenterPermission()) {
            onCallClicked();
            return;
        }

        Notification notification = model.getNotification();
        Notification.Type type = notification.getType();
        if (type == null) {
            return;
        }
        String tenderNumber = notification.getTenderNumber();
        switch (type) {
            case NEW_TENDER:
                if (!isEmpty(tenderNumber)) {
                    TenderDetailActivity.startActivityResultNotif(this, tenderNumber,
                            TenderDetailActivity.DetailType.TENDER_LIST, REQUEST_TENDER_DETAIL);
                } else {
                    setCurrentPage(DriverPage.TENDERS);
                }
                break;
            case APPROVAL:
                setCurrentPage(DriverPage.BIDS);
                openBidDetail(notification.getBidNumber());
                break;
            case DRIVER_ASSIGN:
                setCurrentPage(DriverPage.TRANSPORTS);
                if (!isEmpty(tenderNumber)) {
                    mPresenter.getTransportationAndOpenDetail(tenderNumber, false);
                }
                break;
            case TRANSPORTS:
                setCurrentPage(DriverPage.TRANSPORTS);
                if (!isEmpty(tenderNumber)) {
                    mPresenter.getTransportationAndOpenDetail(tenderNumber, true);
                }
                break;
            case DRIVER_UNLOAD_TENDER:
                FindTenderActivity.start(this, FindTenderActivity.class);
                break;
            case GOOD_MORNING:
                setCurrentPage(DriverPage.NEAR_LOADS);
                EventBusManager.getInstance().post(new PageRefresh(DriverPage.NEAR_LOADS));
                break;
            case GAMEFICATION:
                // The stored game push is the same result, so it is not shown a second time.
                PaperBook.getInstance().delete(Constants.GAME_PN_KEY);
                showGameResult(notification.getGameResultInt());
                break;
            case PROFILE_DOCUMENT:
            case UPLOAD_PROFILE_DOCUMENT:
                DocumentDriverActivity.start(this, DocumentDriverActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * A missing or non-numeric bid number opens nothing.
     */
    private void openBidDetail(String bidNumber) {
        if (isEmpty(bidNumber)) {
            return;
        }
        try {
            BidDetailActivity.startActivity(this, Long.valueOf(bidNumber));
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Opens the vehicle form in its first login mode, where it cannot be left before a save. Its
     * RESULT_OK comes back through the presenter as onUpdateVehicleSuccess.
     */
    @Override
    public void onFirstLogin() {
        if (!MyVehicleActivity.IS_RUNNING) {
            MyVehicleActivity.startActivityForResult(this, true, RequestCodes.REQ_UPDATE_VEHICLE);
        }
    }

    /**
     * The location provider was turned on from the settings dialog, so the near loads page
     * reloads with a fresh location.
     */
    @Override
    public void onSettingLocationProvider(boolean b) {
        if (b) {
            EventBusManager.getInstance().post(new PageRefresh(DriverPage.NEAR_LOADS));
        }
    }

    /**
     * The tender could not be loaded or bid on. The error is shown and both tender pages reload,
     * since the tender may be gone.
     */
    @Override
    public void onTenderLoadError(String error) {
        if (!isEmpty(error)) {
            showInfo(R.string.warning, error);
        }
        EventBusManager.getInstance().post(new PageRefresh(DriverPage.NEAR_LOADS));
        EventBusManager.getInstance().post(new PageRefresh(DriverPage.TENDERS));
    }

    /**
     * A bid was sent, so the bids page is shown and reloaded.
     */
    @Override
    public void onTenderBidSuccess() {
        setCurrentPage(DriverPage.BIDS);
        updatePage(DriverPage.BIDS);
    }

    /**
     * Reached only after the server accepted the change. The switch row takes the matching title.
     */
    @Override
    public void changedNotificationStatus(boolean b) {
        if (mDrawerAdapter == null) {
            return;
        }
        int position = mDrawerAdapter.findItemPositionByType(DrawerItem.DrawerType.SWITCH_NOTIFICATION);
        // findItemPositionByType returns the list size when no row matches.
        if (position < mDrawerItems.size()) {
            DrawerItem item = mDrawerItems.get(position);
            item.setChecked(b);
            item.setTitle(getString(b ? R.string.close_notification : R.string.open_notification));
            mDrawerAdapter.notifyItemChanged(position);
        }
    }

    /**
     * The presenter forwards the model unchecked, so an unsuccessful response shows the server's
     * message and opens nothing.
     */
    @Override
    public void onGetTransportDetailAndOpenDetail(WBaseResponse<Transportation> model, boolean isDocument) {
        if (model == null) {
            return;
        }
        if (!model.isSuccess()) {
            To.toastLong(this, model.resultMessage);
            return;
        }
        if (model.getResult() == null || isEmpty(model.getResult().getTenderNumber())) {
            return;
        }
        String tenderNumber = model.getResult().getTenderNumber();
        if (isDocument) {
            TransportDocumentsSendActivity.start(this, tenderNumber);
        } else {
            TransportDetailActivity.startActivity(this, tenderNumber);
        }
    }

    /**
     * The vehicle decides which tenders are compatible, so both tender pages reload.
     */
    @Override
    public void onUpdateVehicleSuccess() {
        EventBusManager.getInstance().post(new PageRefresh(DriverPage.NEAR_LOADS));
        EventBusManager.getInstance().post(new PageRefresh(DriverPage.TENDERS));
    }

    @Override
    public void onUserSummaryCatch(UserSummary result) {
        if (result != null && result.TotalPoints != null) {
            ly_point.setScore(result.TotalPoints, true);
        }
    }

    // END - DriverView.View implementations

    // START - DriverViewImpl implementations

    @Override
    public void startServices() {
        mPresenter.init();
    }

    @Override
    public ViewPagerCustomDuration getViewPager() {
        return view_pager;
    }

    @Override
    public int getCurrentItem() {
        return view_pager.getCurrentItem();
    }

    /**
     * DriverPage's order is the pager's page order.
     */
    @Override
    public void setCurrentPage(DriverPage page) {
        if (view_pager != null && page != null) {
            view_pager.setCurrentItem(page.ordinal());
        }
    }

    @Override
    public boolean disableViewPager() {
        if (view_pager == null) {
            return false;
        }
        view_pager.setPagingEnabled(false);
        return true;
    }

    @Override
    public boolean enableViewPager() {
        if (view_pager == null) {
            return false;
        }
        view_pager.setPagingEnabled(true);
        return true;
    }

    /**
     * @return true if the drawer was open and is now closing
     */
    @Override
    public boolean closeLeftMenu() {
        if (drawer_layout != null && drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    // END - DriverViewImpl implementations

    /**
     * Selecting a page that is already current fires no page change, so the page is told to
     * update directly.
     */
    private void updatePage(DriverPage page) {
        if (mPagerAdapter == null) {
            return;
        }
        Fragment fragment = mPagerAdapter.getItemAtPosition(page.ordinal());
        if (fragment instanceof IUpdatable) {
            ((IUpdatable) fragment).onUpdate();
        }
    }

    /**
     * Handles and clears the deep link stored by the splash screen.
     */
    private void checkDeepLink() {
        if (!DeepLinkDispatcher.hasDeepLink()) {
            return;
        }
        DeepLink deepLink = DeepLinkDispatcher.getDeepLink();
        DeepLinkDispatcher.destroy();
        if (deepLink == null || deepLink.type == null) {
            return;
        }
        switch (deepLink.type) {
            case TENDER_DETAIL:
                if (!isEmpty(deepLink.queryIdDeepLink)) {
                    TenderDetailActivity.startActivity(this, deepLink.queryIdDeepLink,
                            TenderDetailActivity.DetailType.TENDER_LIST);
                }
                break;
            case TENDERS:
                setCurrentPage(DriverPage.TENDERS);
                break;
            case TAX:
                BillingInfoActivity.startActivity(this, ScreenType.DRIVER);
                break;
        }
    }

    /**
     * The game dialog's NEAR_LOADS button only stores a flag; it is turned into a page change
     * here.
     */
    private void checkGameDirection() {
        Boolean isNearLoads = PaperBook.getInstance().read(Constants.GAME_PN_DIRECTION);
        if (isNearLoads != null) {
            PaperBook.getInstance().delete(Constants.GAME_PN_DIRECTION);
            if (isNearLoads) {
                setCurrentPage(DriverPage.NEAR_LOADS);
            }
        }
    }

    /**
     * Shows the game result a push stored, once.
     */
    private void checkGameNotification() {
        GameNotification notification = PaperBook.getInstance().read(Constants.GAME_PN_KEY);
        if (notification != null) {
            PaperBook.getInstance().delete(Constants.GAME_PN_KEY);
            showGameResult(notification.getGameResultId());
        }
    }

    /**
     * The score detail of a game result carries the GameResult, which WSubscriber shows as the
     * game dialog. 0 means no game result.
     */
    private void showGameResult(int gameResultId) {
        if (gameResultId == 0) {
            return;
        }
        mPresenter.callScoreDetail(gameResultId)
                .subscribe(new WSubscriber<WBaseResponse>() {
                    @Override
                    public Context getContext() {
                        return DriverActivity.this;
                    }

                    @Override
                    public void onSuccess(WBaseResponse model) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public Builder showProgress(Builder builder) {
                        return builder.isShow(false);
                    }
                });
    }

    /**
     * Otto event posted when a game push arrives while this screen is alive.
     */
    @Subscribe
    public void subscribeGameNotification(GameNotification notification) {
        if (_isRunning) {
            checkGameNotification();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.handleNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _isRunning = true;
        mPresenter.resume();
        checkDeepLink();
        checkGameDirection();
        checkGameNotification();
    }

    @Override
    protected void onPause() {
        mPresenter.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        _isRunning = false;
        mPresenter.stop();
        super.onStop();
        stopService(new Intent(this, CustomNotificationService.class));
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver returned by GCMTools.initGCM, if one was created.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
        EventBusManager.getInstance().unregister(this);
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected AnimType getAnimType() {
        return null;
    }

    @Override
    protected String getAnalyticHitName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_driver;
    }
}
