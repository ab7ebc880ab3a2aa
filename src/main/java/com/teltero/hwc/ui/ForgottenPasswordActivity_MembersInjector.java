/*
 * Assigns the Api field of a ForgottenPasswordActivity from a provider, calling the provider's
 * get() on each injection.
 */
package com.teltero.hwc.ui;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgottenPasswordActivity_MembersInjector implements MembersInjector<ForgottenPasswordActivity> {
  private final Provider<Api> apiProvider;

  public ForgottenPasswordActivity_MembersInjector(Provider<Api> apiProvider) {  
    // Checked only when Java assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ForgottenPasswordActivity> create(Provider<Api> apiProvider) {
      return new ForgottenPasswordActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ForgottenPasswordActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  /**
   * Static form with no null check on instance; it assigns the field the same way injectMembers
   * does.
   */
  public static void injectApi(ForgottenPasswordActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
