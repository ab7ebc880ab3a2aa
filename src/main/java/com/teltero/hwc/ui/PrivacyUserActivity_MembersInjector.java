/*
 * Supplies PrivacyUserActivity with its Api, taking a new value from the Provider on each
 * injection and assigning it straight to the package-private mApi field.
 */
package com.teltero.hwc.ui;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyUserActivity_MembersInjector implements MembersInjector<PrivacyUserActivity> {
  private final Provider<Api> mApiProvider;

  public PrivacyUserActivity_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<PrivacyUserActivity> create(Provider<Api> mApiProvider) {
    return new PrivacyUserActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(PrivacyUserActivity instance) {
    // A null target fails here with an explicit message rather than at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  /**
   * Static per-field form used when only mApi is injected; it skips the null check injectMembers
   * performs.
   */
  public static void injectMApi(PrivacyUserActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
