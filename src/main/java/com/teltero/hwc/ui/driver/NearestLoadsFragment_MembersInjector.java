/*
 * Dagger members injector that fills the fragment's api field from a Provider. injectMembers
 * rejects a null instance; the static injectApi assigns without that check.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearestLoadsFragment_MembersInjector implements MembersInjector<NearestLoadsFragment> {
    private final Provider<Api> apiProvider;

    public NearestLoadsFragment_MembersInjector(Provider<Api> apiProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, at
        // get().
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(NearestLoadsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.api = apiProvider.get();
        }
    }

    public static MembersInjector<NearestLoadsFragment> create(Provider<Api> apiProvider) {
        return new NearestLoadsFragment_MembersInjector(apiProvider);
    }

    public static void injectApi(NearestLoadsFragment instance, Provider<Api> apiProvider) {
        instance.api = apiProvider.get();
    }
}
