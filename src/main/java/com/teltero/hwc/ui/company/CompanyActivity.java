/*
 * Runs the company user's main screen: a tabbed pager of fragments, a side drawer menu and a call
 * button. Incoming intents are turned into NotificationIntent objects by mNotificationHandler and
 * routed to pager pages through onNotificationIntent. The same fixed-index page switches are
 * exposed as the ICompanyTriggerListener methods. The static _isRunning flag is true from onResume
 * to onStop and decides how onNewIntent reads a new intent. While the screen is resumed, a delayed
 * popup asks for privacy-policy acceptance, and pausing cancels it.
 */
package com.teltero.hwc.ui.company;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.CompanyMainPagerAdapter;
import com.teltero.hwc.base.AnimType;
import com.teltero.hwc.base.AppActivity;
import com.teltero.hwc.interfaces.ICompanyTriggerListener;
import com.teltero.hwc.interfaces.IUpdatable;
import com.teltero.hwc.interfaces.IUpdatablePos;
import com.teltero.hwc.model.MenuItem;
import com.teltero.hwc.model.Notification;
import com.teltero.hwc.model.NotificationIntent;
import com.teltero.hwc.model.SimpleMenu;
import com.teltero.hwc.model.User;
import com.teltero.hwc.services.CustomNotificationService;
import com.teltero.hwc.tools.ContextHelper;
import com.teltero.hwc.tools.GCMTools;
import com.teltero.hwc.tools.NotificationHandler;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.RequestCodes;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.ui.AboutUsActivity;
import com.teltero.hwc.ui.ScreenType;
import com.teltero.hwc.widgets.OnPageDirectionListener;
import com.teltero.hwc.widgets.UserAgreementPopup;
import com.teltero.hwc.widgets.pagertabstrip.SlidingTabLayout;
import com.teltero.hwc.widgets.smootviewpager.ViewPagerCustomDuration;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CompanyActivity extends AppActivity implements ICompanyTriggerListener,
        SimpleMenu.OnMenuItemSelectListener {

    /**
     * Static, so every instance shares it and it outlives the activity; onNewIntent reads it to
     * choose what to pass to the handler.
     */
    public static boolean _isRunning = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPagerCustomDuration view_pager;
    @BindView(R.id.lv_drawer)
    ListView lv_drawer;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout sliding_tab_layout;
    /**
     * Assigned in onCreate before super.onCreate, because handleIntent, onNewIntent and
     * onNotificationIntent all dereference it.
     */
    private NotificationHandler mNotificationHandler;
    private CompanyMainPagerAdapter mPagerAdapter;
    /**
     * Set by handleIntent and replayed by setUi; it may be null, which onNotificationIntent
     * ignores.
     */
    private NotificationIntent mNotificationIntent;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Returned by GCMTools.initGCM in onCreate and unregistered from LocalBroadcastManager in
     * onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Runs the delayed privacy popup; its queue is cleared before each new post and in onPause, so
     * a popup does not appear after the activity leaves the foreground.
     */
    private final Handler mPrivacyHandler = new Handler();

    /**
     * CLEAR_TOP removes the activities stacked above an existing CompanyActivity in the task
     * before it is shown.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Works like start(Context) but copies every extra of the given intent into the new one; a
     * null intent starts the screen with no extras.
     */
    public static void start(Context context, Intent intent) {
        Intent startingIntent = new Intent(context, CompanyActivity.class);
        if(intent != null){
            startingIntent.putExtras(intent);
        }
        startingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(startingIntent);
    }

    /**
     * Reads the user stored under "user:key". If the policy is not accepted, pending posts are
     * dropped first so repeated resumes schedule only one popup, which then shows after 2500 ms.
     */
    private void checkPrivacyPolicy() {
        User user = PaperBook.getInstance().read("user:key");
        if(!user.isPrivacyPolicyAccepted()){
            mPrivacyHandler.removeCallbacksAndMessages(null);
            mPrivacyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserAgreementPopup userAgreementPopup = new UserAgreementPopup(CompanyActivity.this);
                    userAgreementPopup.setMode(1);
                    userAgreementPopup.show();
                }
            }, 2500);
        }
    }

    @Override
    public void setHeader(String header) {

    }

    /**
     * Builds the pager before the drawer and then replays mNotificationIntent, so
     * onNotificationIntent switches pages on an adapter that already exists.
     */
    @Override
    protected void setUi(Bundle savedInstanceState) {
        setPagerAndTabs();
        initDrawerLayout();
        initDrawerMenu();
        onNotificationIntent(mNotificationIntent);
    }

    /**
     * Both toggles stay registered as drawer listeners: the first is tied to the toolbar, while
     * the second is the one kept in mDrawerToggle for syncState, onOptionsItemSelected and
     * onConfigurationChanged.
     */
    private void initDrawerLayout() {
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.app_name, R.string.app_name);
        drawer_layout.addDrawerListener(mDrawerToggle);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer_layout, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerClosed(View view) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };
        drawer_layout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    private void initDrawerMenu() {
        // Inflating with lv_drawer as parent but without attaching gives the header the ListView's
        // layout params.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_company_left_menu_header, lv_drawer, false);
        if (headerView != null) {
            TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
            User user = getUserFromCache();
            // The header shows the cached user's first and last name joined by one space; the menu
            // below lists profile, campaigns and help and reports picks to onSelectedMenuItem.
            tv_name.setText(user.getFirstName() + " " + user.getLastName());
            lv_drawer.addHeaderView(headerView);

            new SimpleMenu.Builder(this)
                    .withListView(lv_drawer)
                    .isInvisibleRedirectIcon(true)
                    .addItem(MenuItem.MY_PROFILE)
                    .addItem(MenuItem.CAMPAIGNS)
                    .addItem(MenuItem.HELP)
                    .setMenuItemSelectListener(this)
                    .build()
                    .init();
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button goes to mDrawerToggle first, which opens or closes the drawer;
                // anything it does not consume falls through to the superclass.
                if (mDrawerToggle.onOptionsItemSelected(item)) {
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null item is ignored. Campaigns hands a URL from resources to whatever app handles
     * ACTION_VIEW, the profile opens for result with RequestCodes.ACTIVITY_PROFILE, and about-us
     * and help open as plain activities.
     */
    @Override
    public void onSelectedMenuItem(MenuItem object) {
        if (object == null) return;
        switch (object) {
            case CAMPAIGNS:
                String url = ContextHelper.getString(this, R.string.campaigns_link_company);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            case MY_PROFILE:
                ProfileCompanyActivity.startForResult(this, ProfileCompanyActivity.class, RequestCodes.ACTIVITY_PROFILE);
                break;
            case ABOUT_US:
                AboutUsActivity.startActivity(CompanyActivity.this, ScreenType.COMPANY);
                break;
            case HELP:
                HelpCompanyActivity.start(this, HelpCompanyActivity.class);
                break;
        }
    }

    /**
     * Push-open analytics are sent for every notification, even one whose type is null or
     * unhandled. BID_APPROVED then selects page 3 and UNLOAD_TENDER page 0, and any other type
     * leaves the pager as it is.
     */
    private void onNotificationIntent(NotificationIntent notificationIntent) {
        if (notificationIntent != null && notificationIntent.getNotification() != null) {
            Notification.Type type = notificationIntent.getNotification().getType();
            mNotificationHandler.sendPushOpenAnalytics(notificationIntent);
            if (type != null) {
                switch (type) {
                    case BID_APPROVED:
                        onTriggerMyTransportation();
                        break;
                    case UNLOAD_TENDER:
                        onTriggerCreateTenders();
                        break;
                }
            }
        }
    }

    /**
     * While _isRunning is true only the new intent's extras go to the handler, otherwise the whole
     * intent does; a null result changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            NotificationIntent notificationIntent;
            if(_isRunning){
                notificationIntent = mNotificationHandler.notificationHandle(intent.getExtras());
            }else{
                notificationIntent = mNotificationHandler.notificationHandle(intent);
            }

            if(notificationIntent != null){
                onNotificationIntent(notificationIntent);
            }
        }
    }

    /**
     * Tabs share the width evenly, and the indicator uses one fixed color for every position.
     */
    private void setPagerAndTabs() {
        sliding_tab_layout.setCustomTabView(R.layout.tab_view_item, R.id.tv_tab);
        sliding_tab_layout.setDistributeEvenly(true);
        sliding_tab_layout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(CompanyActivity.this, R.color.red_sliding_tab_company);
            }
        });

        // The titles array from resources is handed to the adapter, which uses it to label its
        // pages.
        String[] titles = getResources().getStringArray(R.array.company_main_pager_titles);
        mPagerAdapter = new CompanyMainPagerAdapter(getSupportFragmentManager(), titles);
        view_pager.setAdapter(mPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so from page 0 the
        // fragments up to index 3, the page onTriggerMyTransportation selects, stay in memory.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                view_pager.setCurrentItem(position);
                Fragment fragment = mPagerAdapter.getItemAtPosition(position);
                if (fragment instanceof IUpdatable) {
                    IUpdatable updatable = (IUpdatable) fragment;
                    updatable.onUpdate();
                }
                if (fragment instanceof IUpdatablePos) {
                    IUpdatablePos updatablePos = (IUpdatablePos) fragment;
                    updatablePos.onUpdate(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        sliding_tab_layout.setViewPager(view_pager);

        // A second listener: every scroll callback hides the keyboard, and each swipe direction
        // sends its own analytics event, but only a right swipe also closes the keyboard.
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

    /**
     * Calls the number from resources directly with ACTION_CALL. Without CALL_PHONE the permission
     * is requested first, and the call starts only if it is granted; a denial or an error does
     * nothing.
     */
    @OnClick(R.id.tv_webnak_phone)
    @SuppressLint("MissingPermission")
    void onClick() {

        WebnakAnalytics.sendEvent(getString(R.string.anly_menu), getString(R.string.anly_webnak_phone));

        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.webnak_phone)));
        RxPermissions rxPermissions = new RxPermissions(CompanyActivity.this);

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
                                // RESULT_OK is set only on this request path, not when the
                                // permission was already held.
                                setResult(RESULT_OK);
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the drawer toggle's icon in step with the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        mPrivacyHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop, so an onNewIntent arriving while stopped passes the full
        // intent; CustomNotificationService is stopped here as in onCreate.
        _isRunning = false;
        super.onStop();
        stopService(new Intent(this, CustomNotificationService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        _isRunning = true;
        checkPrivacyPolicy();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate got no receiver from GCMTools.initGCM, in which case there is nothing
        // to unregister.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mNotificationHandler = new NotificationHandler();
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        stopService(new Intent(this, CustomNotificationService.class));

        mBroadcastReceiver = GCMTools.initGCM(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer state restored during creation; this relies on
        // initDrawerLayout having set mDrawerToggle by now.
        mDrawerToggle.syncState();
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
        return R.layout.activity_company;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Keeps the parsed intent for setUi and handles it immediately when present.
        mNotificationIntent = mNotificationHandler.notificationHandle(intent);
        if(mNotificationIntent != null){
            onNotificationIntent(mNotificationIntent);
        }
    }

    public ViewPager getViewPager() {
        return this.view_pager;
    }

    @Override
    public void onTriggerCreateTenders() {
        // Pages are addressed by fixed index: 0 here, 1 in onTriggerTenders and 3 in
        // onTriggerMyTransportation. Reordering the adapter's pages means changing these numbers.
        view_pager.setCurrentItem(0);
    }

    @Override
    public void onTriggerTenders() {
        // The fragment at index 1 is refreshed before the pager moves to it.
        Fragment fragment = mPagerAdapter.getItem(1);
        if (fragment instanceof IUpdatable) {
            IUpdatable updatable = (IUpdatable) fragment;
            updatable.onUpdate();
        }
        view_pager.setCurrentItem(1);
    }

    @Override
    public void onTriggerMyTransportation() {
        view_pager.setCurrentItem(3);
    }
}
