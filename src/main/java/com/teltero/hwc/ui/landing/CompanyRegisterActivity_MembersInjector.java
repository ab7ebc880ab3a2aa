/*
 * Injects the Api from the given provider into CompanyRegisterActivity.api. injectMembers rejects
 * a null activity with NullPointerException, while the static injectApi sets the field directly
 * without that check.
 */
package com.teltero.hwc.ui.landing;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyRegisterActivity_MembersInjector implements MembersInjector<CompanyRegisterActivity> {
  private final Provider<Api> apiProvider;

  public CompanyRegisterActivity_MembersInjector(Provider<Api> apiProvider) {
    // Enforced only when Java assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CompanyRegisterActivity> create(Provider<Api> apiProvider) {
    return new CompanyRegisterActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CompanyRegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(CompanyRegisterActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
