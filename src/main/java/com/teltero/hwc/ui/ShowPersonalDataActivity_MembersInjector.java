/*
 * Fills the activity's mApi field from a Dagger Provider after the activity exists rather than
 * through a constructor. The provider is kept and asked again on each injection, so whether calls
 * share one Api depends on the provider's scope.
 */
package com.teltero.hwc.ui;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowPersonalDataActivity_MembersInjector implements MembersInjector<ShowPersonalDataActivity> {
  private final Provider<Api> mApiProvider;

  public ShowPersonalDataActivity_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<ShowPersonalDataActivity> create(Provider<Api> mApiProvider) {
    return new ShowPersonalDataActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(ShowPersonalDataActivity instance) {
    // Null targets are rejected here; the static injectMApi below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  public static void injectMApi(ShowPersonalDataActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
