/*
 * Fills MyVehicleActivity's api field from a provider; injectMembers rejects a null activity,
 * while injectApi skips that check. The assert on the provider acts only when assertions are
 * enabled. Each call takes a fresh get, so whether activities share one Api depends on the
 * provider's scope.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVehicleActivity_MembersInjector implements MembersInjector<MyVehicleActivity> {
  private final Provider<Api> apiProvider;

  public MyVehicleActivity_MembersInjector(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MyVehicleActivity> create(Provider<Api> apiProvider) {
    return new MyVehicleActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(MyVehicleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(MyVehicleActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
