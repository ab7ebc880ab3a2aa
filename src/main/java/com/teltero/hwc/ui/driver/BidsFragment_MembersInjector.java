/*
 * Sets a BidsFragment's api field from the held Provider. The instance method throws a
 * NullPointerException for a null target, while the static injectApi skips that check.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BidsFragment_MembersInjector implements MembersInjector<BidsFragment> {
    private final Provider<Api> apiProvider;

    public BidsFragment_MembersInjector(Provider<Api> apiProvider) {
        // The assert only fires when assertions are enabled.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<BidsFragment> create(Provider<Api> apiProvider) {
        return new BidsFragment_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(BidsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api = apiProvider.get();
    }

    public static void injectApi(BidsFragment instance, Provider<Api> apiProvider) {
        instance.api = apiProvider.get();
    }
}
