/*
 * Sets the mApi field of an OnUpgradeReceiver from a Provider, either through an instance built by
 * create or through the static injectMApi; each injection calls get on the provider.
 */
package com.teltero.hwc.services;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnUpgradeReceiver_MembersInjector implements MembersInjector<OnUpgradeReceiver> {
  private final Provider<Api> mApiProvider;

  public OnUpgradeReceiver_MembersInjector(Provider<Api> mApiProvider) {  
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<OnUpgradeReceiver> create(Provider<Api> mApiProvider) {  
      return new OnUpgradeReceiver_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(OnUpgradeReceiver instance) {  
    // A null receiver fails fast with a NullPointerException, while injectMApi has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApi(OnUpgradeReceiver instance, Provider<Api> mApiProvider) {  
    instance.mApi = mApiProvider.get();
  }
}
