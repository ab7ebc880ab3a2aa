/*
 * Fills StoreActivity's three @Inject fields, mApi, dimens and user, from providers given at
 * construction. injectMembers calls get() on each provider and throws NullPointerException for a
 * null activity, while the static inject methods set one field each without that check. The
 * constructor's non-null checks are asserts, so they run only when assertions are enabled;
 * otherwise a null provider surfaces as a NullPointerException when get() is called.
 */
package com.teltero.hwc.ui.driver.game;

import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.User;
import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreActivity_MembersInjector implements MembersInjector<StoreActivity> {
  private final Provider<Api> mApiProvider;

  private final Provider<AnalyticsDimensions> dimensProvider;

  private final Provider<User> userProvider;

  public StoreActivity_MembersInjector(
      Provider<Api> mApiProvider,
      Provider<AnalyticsDimensions> dimensProvider,
      Provider<User> userProvider) {
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert dimensProvider != null;
    this.dimensProvider = dimensProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<StoreActivity> create(
      Provider<Api> mApiProvider,
      Provider<AnalyticsDimensions> dimensProvider,
      Provider<User> userProvider) {
    // Static factory that does the same as calling the constructor directly.
    return new StoreActivity_MembersInjector(mApiProvider, dimensProvider, userProvider);
  }

  @Override
  public void injectMembers(StoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
    instance.dimens = dimensProvider.get();
    instance.user = userProvider.get();
  }

  public static void injectMApi(StoreActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectDimens(StoreActivity instance, Provider<AnalyticsDimensions> dimensProvider) {
    instance.dimens = dimensProvider.get();
  }

  public static void injectUser(StoreActivity instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }
}
