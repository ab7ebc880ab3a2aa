/*
 * Builds DriverPresenter instances for Dagger. It holds one Provider per constructor argument, and
 * each get() asks every provider for a value and calls the package-private constructor, so each
 * call yields a new presenter. The static create() wraps the providers in a factory, while
 * newDriverPresenter() calls the constructor directly with values already in hand.
 */
package com.teltero.hwc.injector.persenter;

import com.teltero.hwc.model.User;
import com.teltero.hwc.network.api.UserManager;
import com.teltero.hwc.ui.driver.DriverActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverPresenter_Factory implements Factory<DriverPresenter> {
    private final Provider<DriverActivity> activityProvider;

    private final Provider<UserManager> mUserManagerProvider;

    private final Provider<DriverView.View> viewProvider;

    private final Provider<User> userProvider;

    public DriverPresenter_Factory(
            Provider<DriverActivity> activityProvider,
            Provider<UserManager> mUserManagerProvider,
            Provider<DriverView.View> viewProvider,
            Provider<User> userProvider) {
        // The asserts check for null only when Java assertions are enabled; otherwise a null
        // provider shows up as a failure when get() runs.
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert mUserManagerProvider != null;
        this.mUserManagerProvider = mUserManagerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    @Override
    public DriverPresenter get() {
        // Values are fetched in constructor order: activity, user manager, view, user.
        return new DriverPresenter(
                activityProvider.get(),
                mUserManagerProvider.get(),
                viewProvider.get(),
                userProvider.get());
    }

    public static Factory<DriverPresenter> create(
            Provider<DriverActivity> activityProvider,
            Provider<UserManager> mUserManagerProvider,
            Provider<DriverView.View> viewProvider,
            Provider<User> userProvider) {
        return new DriverPresenter_Factory(
                activityProvider, mUserManagerProvider, viewProvider, userProvider);
    }

    /**
     * Proxies {@link DriverPresenter#DriverPresenter(DriverActivity, UserManager, DriverView.View,
     * User)}.
     */
    public static DriverPresenter newDriverPresenter(
            DriverActivity activity, UserManager userManager, DriverView.View mView, User user) {
        return new DriverPresenter(activity, userManager, mView, user);
    }
}
