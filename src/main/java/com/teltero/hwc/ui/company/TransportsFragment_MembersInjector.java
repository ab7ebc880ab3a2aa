/*
 * Dagger MembersInjector for TransportsFragment: it fills the fragment's mApi field from the
 * supplied Provider, calling get() once for each injection.
 */
package com.teltero.hwc.ui.company;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransportsFragment_MembersInjector implements MembersInjector<TransportsFragment> {
    private final Provider<Api> mApiProvider;

    public TransportsFragment_MembersInjector(Provider<Api> mApiProvider) {
        assert mApiProvider != null;
        this.mApiProvider = mApiProvider;
    }

    public static MembersInjector<TransportsFragment> create(Provider<Api> mApiProvider) {
        return new TransportsFragment_MembersInjector(mApiProvider);
    }

    @Override
    public void injectMembers(TransportsFragment instance) {
        // A null instance is rejected with NullPointerException, while the static injectMApi sets
        // the same field without this check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mApi = this.mApiProvider.get();
        }
    }

    public static void injectMApi(TransportsFragment instance, Provider<Api> mApiProvider) {
        instance.mApi = mApiProvider.get();
    }
}
