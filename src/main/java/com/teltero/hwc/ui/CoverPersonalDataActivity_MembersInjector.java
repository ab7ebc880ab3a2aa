/*
 * Sets the Api field of a CoverPersonalDataActivity from a provider, calling the provider's get()
 * on each injection.
 */
package com.teltero.hwc.ui;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoverPersonalDataActivity_MembersInjector implements MembersInjector<CoverPersonalDataActivity> {
  private final Provider<Api> mApiProvider;

  public CoverPersonalDataActivity_MembersInjector(Provider<Api> mApiProvider) {  
    // The assert runs only when Java assertions are enabled, so a null provider may otherwise
    // surface later, at the first injection.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<CoverPersonalDataActivity> create(Provider<Api> mApiProvider) {
      return new CoverPersonalDataActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(CoverPersonalDataActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check on instance, so a null instance
   * fails at the field assignment itself.
   */
  public static void injectMApi(CoverPersonalDataActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
