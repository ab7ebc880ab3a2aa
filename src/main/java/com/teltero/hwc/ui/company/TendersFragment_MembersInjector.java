/*
 * Implements Dagger's MembersInjector for TendersFragment by assigning the Api taken from the
 * supplied Provider to the fragment's mApi field. injectMembers throws a NullPointerException for
 * a null fragment. The static injectMApi makes the same assignment without that check. Each call
 * invokes get() on the provider once.
 */
package com.teltero.hwc.ui.company;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TendersFragment_MembersInjector implements MembersInjector<TendersFragment> {
  private final Provider<Api> mApiProvider;

  public TendersFragment_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<TendersFragment> create(Provider<Api> mApiProvider) {
    return new TendersFragment_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(TendersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field receives whatever the provider returns for this call.
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApi(TendersFragment instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
