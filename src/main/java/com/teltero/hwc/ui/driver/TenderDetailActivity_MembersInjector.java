/*
 * Fills TenderDetailActivity's api, dimens and user fields from Dagger providers. injectMembers
 * rejects a null activity and takes a value from each provider on every call. The static inject
 * methods set one field each, and create is a factory over the constructor.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.User;
import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TenderDetailActivity_MembersInjector implements MembersInjector<TenderDetailActivity> {
  private final Provider<Api> apiProvider;

  private final Provider<AnalyticsDimensions> dimensProvider;

  private final Provider<User> userProvider;

  public TenderDetailActivity_MembersInjector(
      Provider<Api> apiProvider,
      Provider<AnalyticsDimensions> dimensProvider,
      Provider<User> userProvider) {
    // Assertions run only when the runtime enables them. Otherwise a null provider is stored and
    // only fails later, when get is called on it.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dimensProvider != null;
    this.dimensProvider = dimensProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<TenderDetailActivity> create(
      Provider<Api> apiProvider,
      Provider<AnalyticsDimensions> dimensProvider,
      Provider<User> userProvider) {
    return new TenderDetailActivity_MembersInjector(apiProvider, dimensProvider, userProvider);
  }

  /**
   * The fields are assigned directly, so they must stay visible within the package rather than
   * private.
   */
  @Override
  public void injectMembers(TenderDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.dimens = dimensProvider.get();
    instance.user = userProvider.get();
  }

  public static void injectApi(TenderDetailActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectDimens(
      TenderDetailActivity instance, Provider<AnalyticsDimensions> dimensProvider) {
    instance.dimens = dimensProvider.get();
  }

  public static void injectUser(TenderDetailActivity instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }
}
