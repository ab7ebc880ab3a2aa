/*
 * Fills the agreement activity's mApi field from a Dagger Provider, which is asked again on each
 * injection. The activity runs this from setUi, before it starts the agreement request.
 */
package com.teltero.hwc.ui;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransportationAgreementActivity_MembersInjector implements MembersInjector<TransportationAgreementActivity> {
  private final Provider<Api> mApiProvider;

  public TransportationAgreementActivity_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<TransportationAgreementActivity> create(Provider<Api> mApiProvider) {
    return new TransportationAgreementActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(TransportationAgreementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check on instance.
   */
  public static void injectMApi(TransportationAgreementActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
