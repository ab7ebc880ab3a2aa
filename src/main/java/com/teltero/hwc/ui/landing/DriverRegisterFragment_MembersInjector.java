/*
 * Sets the fragment's api field from a Provider. injectMembers rejects a null fragment with a
 * NullPointerException, while the static injectApi makes the same assignment without that check.
 */
package com.teltero.hwc.ui.landing;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverRegisterFragment_MembersInjector implements MembersInjector<DriverRegisterFragment> {
  private final Provider<Api> apiProvider;

  public DriverRegisterFragment_MembersInjector(Provider<Api> apiProvider) {
    // The assert only fires when Java assertions are enabled; otherwise a null provider surfaces
    // as an exception at the first get() call.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<DriverRegisterFragment> create(Provider<Api> apiProvider) {
    return new DriverRegisterFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(DriverRegisterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(DriverRegisterFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
