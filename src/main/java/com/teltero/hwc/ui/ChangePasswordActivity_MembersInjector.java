package com.teltero.hwc.ui;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills ChangePasswordActivity.mApi; every call asks the provider for
 * a value again.
 */
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<Api> mApiProvider;

  public ChangePasswordActivity_MembersInjector(Provider<Api> mApiProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<Api> mApiProvider) {
    return new ChangePasswordActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  /**
   * Static variant that sets mApi alone, without the null check.
   */
  public static void injectMApi(ChangePasswordActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
