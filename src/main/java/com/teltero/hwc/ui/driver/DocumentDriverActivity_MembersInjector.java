/*
 * Fills the api field of DocumentDriverActivity from a Provider<Api>, calling get on the provider
 * for each injection. injectMembers throws NullPointerException for a null activity. The static
 * injectApi performs the same assignment without that check.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentDriverActivity_MembersInjector implements MembersInjector<DocumentDriverActivity> {
  private final Provider<Api> apiProvider;

  public DocumentDriverActivity_MembersInjector(Provider<Api> apiProvider) {
    // This check only runs when JVM assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<DocumentDriverActivity> create(Provider<Api> apiProvider) {
    return new DocumentDriverActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(DocumentDriverActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(DocumentDriverActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
