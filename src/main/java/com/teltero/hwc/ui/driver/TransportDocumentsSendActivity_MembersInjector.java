package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the api field of a TransportDocumentsSendActivity from a Provider<Api>, asking the provider
 * for a value on each injection. create and the constructor keep the provider. injectMembers
 * rejects a null activity with a NullPointerException, while the static injectApi sets the field
 * without that check.
 */
public final class TransportDocumentsSendActivity_MembersInjector implements MembersInjector<TransportDocumentsSendActivity> {
  private final Provider<Api> apiProvider;

  public TransportDocumentsSendActivity_MembersInjector(Provider<Api> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TransportDocumentsSendActivity> create(Provider<Api> apiProvider) {  
      return new TransportDocumentsSendActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(TransportDocumentsSendActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(TransportDocumentsSendActivity instance, Provider<Api> apiProvider) {  
    instance.api = apiProvider.get();
  }
}
