/*
 * Dagger MembersInjector that assigns DriverPointActivity's package-private api field from a
 * Provider<Api>, calling get() once for each injection.
 */
package com.teltero.hwc.ui.driver.game;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverPointActivity_MembersInjector implements MembersInjector<DriverPointActivity> {
  private final Provider<Api> apiProvider;

  public DriverPointActivity_MembersInjector(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<DriverPointActivity> create(Provider<Api> apiProvider) {
    return new DriverPointActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(DriverPointActivity instance) {
    // A null activity is rejected with an explicit message; the static injectApi below skips this
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(DriverPointActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
