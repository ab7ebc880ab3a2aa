package com.teltero.hwc.injector.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideRetrofitFactory(
      NetModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Takes a client and a Gson from their providers on every call, so each get builds a new
   * Retrofit.
   */
  @Override
  public Retrofit get() {  
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {  
    return new NetModule_ProvideRetrofitFactory(module, clientProvider, gsonProvider);
  }

  /** Proxies {@link NetModule#provideRetrofit(OkHttpClient, Gson)}. */
  public static Retrofit proxyProvideRetrofit(NetModule instance, OkHttpClient client, Gson gson) {
    // Bypasses the Preconditions.checkNotNull check that get applies.
    return instance.provideRetrofit(client, gson);
  }
}
