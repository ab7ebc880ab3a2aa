/*
 * Dagger provider for AnalyticsDimensions; each get calls provideDimens, so it rereads Paper
 * storage and reflects what is saved under analytics:key at that moment.
 */
package com.teltero.hwc.injector.module;

import com.teltero.hwc.model.AnalyticsDimensions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideDimensFactory implements Factory<AnalyticsDimensions> {
  private final NetModule module;

  public NetModule_ProvideDimensFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsDimensions get() {  
    // provideDimens falls back to a new empty object when nothing is stored, and the check turns a
    // null into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDimens(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsDimensions> create(NetModule module) {  
    return new NetModule_ProvideDimensFactory(module);
  }

  /** Proxies {@link NetModule#provideDimens()}. */
  public static AnalyticsDimensions proxyProvideDimens(NetModule instance) {
    // Bypasses the Preconditions.checkNotNull check that get applies.
    return instance.provideDimens();
  }
}
