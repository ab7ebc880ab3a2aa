/*
 * Fills the splash activity's api field from a Dagger Provider, asking the provider again on each
 * injection. The splash then injects twice, once in onCreate and once in checkAuth.
 */
package com.teltero.hwc.ui;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Api> apiProvider;

  public SplashActivity_MembersInjector(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Api> apiProvider) {
    return new SplashActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again here, so a second injection may replace the earlier Api
    // depending on its scope.
    instance.api = apiProvider.get();
  }

  public static void injectApi(SplashActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
