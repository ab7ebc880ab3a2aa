/*
 * Dagger provider for the OkHttp Cache; each get calls provideCache, which builds a new Cache
 * object over the same responses directory.
 */
package com.teltero.hwc.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class NetModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetModule module;

  public NetModule_ProvideCacheFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Cache get() {  
    // This factory keeps no instance, so any reuse across calls has to come from a wrapper such as
    // DoubleCheck.
    return Preconditions.checkNotNull(module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetModule module) {  
    return new NetModule_ProvideCacheFactory(module);
  }

  /** Proxies {@link NetModule#provideCache()}. */
  public static Cache proxyProvideCache(NetModule instance) {
    // Bypasses the Preconditions.checkNotNull check that get applies.
    return instance.provideCache();
  }
}
