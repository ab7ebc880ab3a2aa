/*
 * Dagger members injector that sets HelpUserActivity's mApi field by calling the Api provider's
 * get once per injection.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpUserActivity_MembersInjector implements MembersInjector<HelpUserActivity> {
  private final Provider<Api> mApiProvider;

  public HelpUserActivity_MembersInjector(Provider<Api> mApiProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails at the
    // first get call.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<HelpUserActivity> create(Provider<Api> mApiProvider) {  
      return new HelpUserActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(HelpUserActivity instance) {  
    // A null instance is rejected with an explicit message before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
  }

  /**
   * Static form for setting mApi directly; it skips the null check that injectMembers performs.
   */
  public static void injectMApi(HelpUserActivity instance, Provider<Api> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
}
