/*
 * Dagger provider for Picasso; each get asks the client provider for an OkHttpClient and builds a
 * new Picasso around it through NetModule.
 */
package com.teltero.hwc.injector.module;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetModule module;

  /**
   * Images share the API client only if this provider returns a shared instance; a provider
   * without caching gives Picasso its own client.
   */
  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvidePicassoFactory(NetModule module, Provider<OkHttpClient> clientProvider) {  
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {  
    // A null Picasso fails here with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePicasso(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(NetModule module, Provider<OkHttpClient> clientProvider) {  
    return new NetModule_ProvidePicassoFactory(module, clientProvider);
  }

  /** Proxies {@link NetModule#providePicasso(OkHttpClient)}. */
  public static Picasso proxyProvidePicasso(NetModule instance, OkHttpClient client) {
    // Bypasses the Preconditions.checkNotNull check that get applies.
    return instance.providePicasso(client);
  }
}
