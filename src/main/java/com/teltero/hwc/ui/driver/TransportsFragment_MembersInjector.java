/*
 * Dagger MembersInjector that assigns TransportsFragment's package-private api field from a
 * Provider<Api>, calling get() once for each injection.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransportsFragment_MembersInjector implements MembersInjector<TransportsFragment> {
  private final Provider<Api> apiProvider;

  public TransportsFragment_MembersInjector(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TransportsFragment> create(Provider<Api> apiProvider) {
    return new TransportsFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(TransportsFragment instance) {
    // Rejects a null target up front; the static injectApi below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(TransportsFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
