/*
 * Supplies LoginUserActivity with its Api by pulling a fresh value from the Provider on every
 * injection and assigning it directly to the package-private field.
 */
package com.teltero.hwc.ui;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginUserActivity_MembersInjector implements MembersInjector<LoginUserActivity> {
  private final Provider<Api> apiProvider;

  public LoginUserActivity_MembersInjector(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LoginUserActivity> create(Provider<Api> apiProvider) {
    return new LoginUserActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(LoginUserActivity instance) {
    // Rejects a null target explicitly before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  /**
   * Static variant for injecting only api; unlike injectMembers it does no null check on instance.
   */
  public static void injectApi(LoginUserActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
