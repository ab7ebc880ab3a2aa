/*
 * Fills CreateTenderFragment.api from a Provider<Api>. injectMembers rejects a null fragment with
 * a NullPointerException and otherwise asks the provider for an Api on each call; the static
 * injectApi sets the field without that null check.
 */
package com.teltero.hwc.ui.company;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTenderFragment_MembersInjector implements MembersInjector<CreateTenderFragment> {
  private final Provider<Api> apiProvider;

  public CreateTenderFragment_MembersInjector(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CreateTenderFragment> create(Provider<Api> apiProvider) {
    return new CreateTenderFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CreateTenderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider.
    instance.api = apiProvider.get();
  }

  public static void injectApi(CreateTenderFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
