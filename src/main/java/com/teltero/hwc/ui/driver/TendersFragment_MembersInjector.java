/*
 * Sets TendersFragment's api field from a Provider<Api>: injectMembers throws NullPointerException
 * for a null fragment, then assigns a fresh provider result, while the static injectApi assigns
 * without that check. The assert in the constructor runs only when Java assertions are enabled.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TendersFragment_MembersInjector implements MembersInjector<TendersFragment> {
  private final Provider<Api> apiProvider;

  public TendersFragment_MembersInjector(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TendersFragment> create(Provider<Api> apiProvider) {
    return new TendersFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(TendersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(TendersFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
