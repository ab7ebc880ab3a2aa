/*
 * Dagger provider for Gson; each get builds a fresh instance with the upper-camel-case naming
 * policy from NetModule.
 */
package com.teltero.hwc.injector.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {  
    // Keeps no instance between calls, so two gets give two distinct but identically configured
    // Gson objects.
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetModule module) {  
    return new NetModule_ProvideGsonFactory(module);
  }

  /** Proxies {@link NetModule#provideGson()}. */
  public static Gson proxyProvideGson(NetModule instance) {
    // Bypasses the Preconditions.checkNotNull check that get applies.
    return instance.provideGson();
  }
}
