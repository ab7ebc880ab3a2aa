/*
 * Sets the api field of a LocationSenderService from a Provider, either through an instance built
 * by create or through the static injectApi; each injection calls get on the provider.
 */
package com.teltero.hwc.services;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSenderService_MembersInjector implements MembersInjector<LocationSenderService> {
  private final Provider<Api> apiProvider;

  public LocationSenderService_MembersInjector(Provider<Api> apiProvider) {  
    // The assert runs only when Java assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LocationSenderService> create(Provider<Api> apiProvider) {  
      return new LocationSenderService_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(LocationSenderService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(LocationSenderService instance, Provider<Api> apiProvider) {  
    instance.api = apiProvider.get();
  }
}
