/*
 * Dagger members injector that sets FindTenderActivity's api field by calling the Api provider's
 * get once per injection.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindTenderActivity_MembersInjector implements MembersInjector<FindTenderActivity> {
  private final Provider<Api> apiProvider;

  public FindTenderActivity_MembersInjector(Provider<Api> apiProvider) {  
    // assert is checked only when assertions are enabled; otherwise a null provider fails at the
    // first get call.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FindTenderActivity> create(Provider<Api> apiProvider) {  
      return new FindTenderActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(FindTenderActivity instance) {  
    // A null instance is rejected with an explicit message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  /**
   * Static form for setting the field directly; unlike injectMembers it does not check instance
   * for null.
   */
  public static void injectApi(FindTenderActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
