/*
 * Dagger provider for the Api binding; it asks its Retrofit provider for an instance on every get
 * before calling NetModule.provideApi.
 */
package com.teltero.hwc.injector.module;

import com.teltero.hwc.network.repos.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideApiFactory implements Factory<Api> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    // Asserts are checked only when assertions are enabled, so a null provider would otherwise
    // fail later in get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {  
    // A null from provideApi becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideApi(Retrofit)}. */
  public static Api proxyProvideApi(NetModule instance, Retrofit retrofit) {
    // Skips the Preconditions.checkNotNull check in get, so a null from provideApi is returned unchanged.
    return instance.provideApi(retrofit);
  }
}
