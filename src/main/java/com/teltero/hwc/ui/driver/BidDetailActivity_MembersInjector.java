/*
 * Sets a BidDetailActivity's api field from the held Provider. The instance method rejects a null
 * target with a NullPointerException, while the static injectApi does no null check.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BidDetailActivity_MembersInjector implements MembersInjector<BidDetailActivity> {
    private final Provider<Api> apiProvider;

    public BidDetailActivity_MembersInjector(Provider<Api> apiProvider) {
        // The assert only fires when assertions are enabled.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<BidDetailActivity> create(Provider<Api> apiProvider) {
        return new BidDetailActivity_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(BidDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api = apiProvider.get();
    }

    public static void injectApi(BidDetailActivity instance, Provider<Api> apiProvider) {
        instance.api = apiProvider.get();
    }
}
