/*
 * Dagger members injector for ProfileDriverActivity. It keeps one provider for Api and one for
 * User, and injectMembers writes a value from each into the activity's api and user fields. The
 * static inject helpers set a single field each, without the null check on the instance.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.model.User;
import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDriverActivity_MembersInjector
    implements MembersInjector<ProfileDriverActivity> {
  private final Provider<Api> apiProvider;
  private final Provider<User> userProvider;

  public ProfileDriverActivity_MembersInjector(
      Provider<Api> apiProvider, Provider<User> userProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<ProfileDriverActivity> create(
      Provider<Api> apiProvider, Provider<User> userProvider) {
    return new ProfileDriverActivity_MembersInjector(apiProvider, userProvider);
  }

  @Override
  public void injectMembers(ProfileDriverActivity instance) {
    // A null activity is rejected before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.user = userProvider.get();
  }

  public static void injectApi(ProfileDriverActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectUser(ProfileDriverActivity instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }
}
