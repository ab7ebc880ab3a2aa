package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Member injector for the driver's TransportDetailActivity: on each call it sets mApi from the
 * provider.
 */
public final class TransportDetailActivity_MembersInjector
    implements MembersInjector<TransportDetailActivity> {
  private final Provider<Api> mApiProvider;

  public TransportDetailActivity_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<TransportDetailActivity> create(Provider<Api> mApiProvider) {
    return new TransportDetailActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(TransportDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null.
   */
  public static void injectMApi(TransportDetailActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
