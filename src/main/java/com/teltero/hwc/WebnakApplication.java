package com.teltero.hwc;

import android.app.Application;

import com.bugsnag.android.BeforeNotify;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Error;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.teltero.hwc.injector.component.DaggerNetComponent;
import com.teltero.hwc.injector.component.NetComponent;
import com.teltero.hwc.injector.module.NetModule;
import com.teltero.hwc.tools.BugsnagTree;
import com.teltero.hwc.tools.Configurations;

import io.paperdb.Paper;

import timber.log.Timber;

/**
 * The application named in the manifest. onCreate sets up storage, error reporting, the two
 * analytics loggers and the network component before any screen, service or receiver runs.
 */
public class WebnakApplication extends Application {

    private static WebnakApplication Instance;

    /**
     * True while one of the driver's own screens is in front. Those screens set it in their
     * lifecycle, and push handling reads it.
     */
    public boolean isDriverRun;

    private NetComponent mNetComponent;
    private AppEventsLogger mLogger;
    private Tracker mTracker;

    /**
     * Null until onCreate has started.
     */
    public static WebnakApplication getInstance() {
        return Instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: Configurations reads its SharedPreferences through this instance.
        Instance = this;

        Paper.init(this);

        initBugsnag();

        FacebookSdk.setApplicationId(BuildConfig.FACEBOOK_APP_ID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        mLogger = AppEventsLogger.newLogger(this);

        mTracker = GoogleAnalytics.getInstance(this).newTracker(Configurations.getGoogleAnalyticsAppId());

        // The service URL is read once here. A URL changed later through
        // Configurations.setServiceUrl takes effect on the next start.
        mNetComponent = DaggerNetComponent.builder()
                .netModule(new NetModule(Configurations.getServiceUrl(), this))
                .build();
    }

    /**
     * Every Timber log line goes to the tree's buffer, which is attached to each Bugsnag report,
     * and error logs are reported. Needs Paper, which the tree reads on errors.
     */
    private void initBugsnag() {
        Bugsnag.init(this, BuildConfig.BUGSNAG_API_KEY);
        final BugsnagTree tree = new BugsnagTree();
        Bugsnag.beforeNotify(new BeforeNotify() {
            @Override
            public boolean run(Error error) {
                tree.update(error);
                return true;
            }
        });
        Timber.plant(tree);
    }

    public NetComponent getNetComponent() {
        return mNetComponent;
    }

    /**
     * Facebook's app events logger.
     */
    public AppEventsLogger getLogger() {
        return mLogger;
    }

    /**
     * The Google Analytics tracker of the tracking id from Configurations.
     */
    public Tracker getTracker() {
        return mTracker;
    }
}
