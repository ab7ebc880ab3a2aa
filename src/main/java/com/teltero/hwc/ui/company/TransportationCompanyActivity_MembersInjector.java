/*
 * Implements Dagger's MembersInjector for TransportationCompanyActivity by assigning the Api from
 * the given Provider to mApi. injectMembers throws a NullPointerException for a null activity. The
 * static injectMApi makes the same assignment without that check. The activity's onCreate runs
 * this through Injector before onMapReady sends any request.
 */
package com.teltero.hwc.ui.company;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransportationCompanyActivity_MembersInjector
    implements MembersInjector<TransportationCompanyActivity> {
  private final Provider<Api> mApiProvider;

  public TransportationCompanyActivity_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<TransportationCompanyActivity> create(
      Provider<Api> mApiProvider) {
    return new TransportationCompanyActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(TransportationCompanyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApi(TransportationCompanyActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
