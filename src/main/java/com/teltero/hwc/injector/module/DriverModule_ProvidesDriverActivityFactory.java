/*
 * Provider for the DriverActivity binding: get calls the module each time and rejects null, while
 * the static proxy calls the module without that check.
 */
package com.teltero.hwc.injector.module;

import com.teltero.hwc.ui.driver.DriverActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverModule_ProvidesDriverActivityFactory implements Factory<DriverActivity> {
  private final DriverModule module;

  public DriverModule_ProvidesDriverActivityFactory(DriverModule module) {  
    // Asserts run only with assertions enabled; otherwise a null module surfaces later as a
    // NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  /**
   * No caching here; DaggerDriverComponent adds it with DoubleCheck.provider.
   */
  @Override
  public DriverActivity get() {  
    return Preconditions.checkNotNull(
        module.providesDriverActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriverActivity> create(DriverModule module) {  
    return new DriverModule_ProvidesDriverActivityFactory(module);
  }

  /** Proxies {@link DriverModule#providesDriverActivity()}. */
  public static DriverActivity proxyProvidesDriverActivity(DriverModule instance) {
    // Bypasses the Preconditions.checkNotNull check in get, so a null from the module comes back unchanged.
    return instance.providesDriverActivity();
  }
}
