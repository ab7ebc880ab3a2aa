/*
 * Fills ProfileCompanyActivity's api and user fields from two Dagger providers. The constructor or
 * create stores the providers. injectMembers rejects a null activity, then takes a value from each
 * provider on every call and writes both fields. injectApi and injectUser each set one field from
 * a provider passed in.
 */
package com.teltero.hwc.ui.company;

import com.teltero.hwc.model.User;
import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileCompanyActivity_MembersInjector
    implements MembersInjector<ProfileCompanyActivity> {
  private final Provider<Api> apiProvider;

  private final Provider<User> userProvider;

  public ProfileCompanyActivity_MembersInjector(
      Provider<Api> apiProvider, Provider<User> userProvider) {
    // The assert only checks when Java assertions are enabled. Otherwise a null provider is stored
    // as is.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<ProfileCompanyActivity> create(
      Provider<Api> apiProvider, Provider<User> userProvider) {
    return new ProfileCompanyActivity_MembersInjector(apiProvider, userProvider);
  }

  @Override
  public void injectMembers(ProfileCompanyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.user = userProvider.get();
  }

  public static void injectApi(ProfileCompanyActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectUser(ProfileCompanyActivity instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }
}
