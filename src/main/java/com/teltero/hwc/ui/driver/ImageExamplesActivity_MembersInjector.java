/*
 * Sets ImageExamplesActivity's injected picasso field from a Picasso provider; injectMembers
 * rejects a null activity, but the static injectPicasso does not check for one.
 */
package com.teltero.hwc.ui.driver;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageExamplesActivity_MembersInjector
    implements MembersInjector<ImageExamplesActivity> {
  private final Provider<Picasso> picassoProvider;

  public ImageExamplesActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    // The assert acts only when assertions are enabled, so a null provider can otherwise pass here
    // and fail later at get.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ImageExamplesActivity> create(Provider<Picasso> picassoProvider) {
    return new ImageExamplesActivity_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(ImageExamplesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get, so whether activities share one Picasso depends on the provider's
    // scope.
    instance.picasso = picassoProvider.get();
  }

  public static void injectPicasso(ImageExamplesActivity instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
