package com.teltero.hwc.ui;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills BillingInfoActivity.mApi; every call asks the provider for
 * a value again.
 */
public final class BillingInfoActivity_MembersInjector implements MembersInjector<BillingInfoActivity> {
  private final Provider<Api> mApiProvider;

  public BillingInfoActivity_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<BillingInfoActivity> create(Provider<Api> mApiProvider) {
    return new BillingInfoActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(BillingInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  /**
   * Static variant that sets mApi alone, without the null check.
   */
  public static void injectMApi(BillingInfoActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
