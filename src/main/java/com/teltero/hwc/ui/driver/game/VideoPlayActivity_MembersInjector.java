/*
 * Sets VideoPlayActivity's api field from a Provider: injectMembers throws NullPointerException
 * for a null activity and then calls get(), while injectApi calls get() without that check.
 */
package com.teltero.hwc.ui.driver.game;

import com.teltero.hwc.network.repos.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayActivity_MembersInjector implements MembersInjector<VideoPlayActivity> {
  private final Provider<Api> apiProvider;

  public VideoPlayActivity_MembersInjector(Provider<Api> apiProvider) {
    // The non-null check is an assert, so it runs only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<VideoPlayActivity> create(Provider<Api> apiProvider) {
    return new VideoPlayActivity_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(VideoPlayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(VideoPlayActivity instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
