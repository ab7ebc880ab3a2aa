package com.teltero.hwc.services;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills LocationListenerService.api from the provider.
 */
public final class LocationListenerService_MembersInjector
    implements MembersInjector<LocationListenerService> {
  private final Provider<Api> apiProvider;

  public LocationListenerService_MembersInjector(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(LocationListenerService instance) {
    // A null instance is rejected before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again. Whether the value is shared depends on the
    // provider's scope.
    instance.api = apiProvider.get();
  }

  public static MembersInjector<LocationListenerService> create(Provider<Api> apiProvider) {
    return new LocationListenerService_MembersInjector(apiProvider);
  }

  /**
   * Static variant with no null check on the instance.
   */
  public static void injectApi(LocationListenerService instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
