/*
 * Fills the mApi field of CompanyTransportationAgreementActivity from a Provider of Api, once for
 * each injectMembers call.
 */
package com.teltero.hwc.ui.company;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyTransportationAgreementActivity_MembersInjector implements MembersInjector<CompanyTransportationAgreementActivity>{
  private final Provider<Api> mApiProvider;

  public CompanyTransportationAgreementActivity_MembersInjector(Provider<Api> mApiProvider) {  
    // Only checked when Java assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
  }

  public static MembersInjector<CompanyTransportationAgreementActivity> create(Provider<Api> mApiProvider) {  
      return new CompanyTransportationAgreementActivity_MembersInjector(mApiProvider);
  }

  @Override
  public void injectMembers(CompanyTransportationAgreementActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether the instance is shared depends on the provider.
    instance.mApi = mApiProvider.get();
  }

  /**
   * Static variant with no null check, so a null instance throws NullPointerException at the field
   * write.
   */
  public static void injectMApi(CompanyTransportationAgreementActivity instance, Provider<Api> mApiProvider) {  
    instance.mApi = mApiProvider.get();
  }
}
