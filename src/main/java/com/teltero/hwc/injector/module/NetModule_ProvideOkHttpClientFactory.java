/*
 * Dagger provider for the OkHttpClient: each get pulls a Cache and a User from its providers, then
 * builds a new client from them through NetModule.
 */
package com.teltero.hwc.injector.module;

import com.teltero.hwc.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<User> userProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module, Provider<Cache> cacheProvider, Provider<User> userProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert userProvider != null;
    // Asserts run only with assertions enabled; otherwise the providers go unchecked until get
    // calls them.
    this.userProvider = userProvider;
  }

  @Override
  public OkHttpClient get() {  
    // The User is read at this call, so the token header built into the client reflects the user
    // stored at that moment; a later token change needs another get.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(cacheProvider.get(), userProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetModule module, Provider<Cache> cacheProvider, Provider<User> userProvider) {  
    return new NetModule_ProvideOkHttpClientFactory(module, cacheProvider, userProvider);
  }

  /** Proxies {@link NetModule#provideOkHttpClient(Cache, User)}. */
  public static OkHttpClient proxyProvideOkHttpClient(NetModule instance, Cache cache, User user) {
    // Bypasses the Preconditions.checkNotNull check, so a null from provideOkHttpClient passes through.
    return instance.provideOkHttpClient(cache, user);
  }
}
