/*
 * Supplies the Api dependency to DocumentSendActivity by taking it from a provider and writing it
 * into the activity's api field. injectMembers rejects a null activity with NullPointerException,
 * while the static injectApi makes the same assignment without that check.
 */
package com.teltero.hwc.ui.driver;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentSendActivity_MembersInjector
    implements MembersInjector<DocumentSendActivity> {
  private final Provider<Api> apiProvider;

  public DocumentSendActivity_MembersInjector(Provider<Api> apiProvider) {
    // This check runs only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<DocumentSendActivity> create(Provider<Api> apiProvider) {
    return new DocumentSendActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(DocumentSendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(DocumentSendActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
