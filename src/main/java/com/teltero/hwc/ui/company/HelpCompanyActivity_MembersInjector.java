/*
 * Writes an Api obtained from the provider into a HelpCompanyActivity's mApi field.
 */
package com.teltero.hwc.ui.company;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpCompanyActivity_MembersInjector
    implements MembersInjector<HelpCompanyActivity> {
  private final Provider<Api> mApiProvider;

  public HelpCompanyActivity_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<HelpCompanyActivity> create(Provider<Api> mApiProvider) {
    return new HelpCompanyActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(HelpCompanyActivity instance) {
    // injectMembers rejects null with NullPointerException. injectMApi makes the same assignment
    // with a caller-given provider and no null check. Both call get() on the provider each time.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApi(HelpCompanyActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
