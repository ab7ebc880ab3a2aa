/*
 * Sets GameVideoActivity's api field from a Dagger Provider. injectMembers takes one value from
 * the provider on each call and rejects a null instance; injectApi does the same for a given
 * instance without the null check.
 */
package com.teltero.hwc.ui.driver.game;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameVideoActivity_MembersInjector implements MembersInjector<GameVideoActivity> {
  private final Provider<Api> apiProvider;

  public GameVideoActivity_MembersInjector(Provider<Api> apiProvider) {
    // This check runs only when Java assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<GameVideoActivity> create(Provider<Api> apiProvider) {
    return new GameVideoActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(GameVideoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(GameVideoActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
