package com.teltero.hwc.injector.module;

import com.teltero.hwc.injector.persenter.DriverView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module on every get. DaggerDriverComponent wraps it in DoubleCheck.provider, and the result
 * is the same object as the DriverActivity binding.
 */
public final class DriverModule_ProvidesMainScreenContractViewFactory
    implements Factory<DriverView.View> {
  private final DriverModule module;

  public DriverModule_ProvidesMainScreenContractViewFactory(DriverModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DriverView.View get() {  
    return Preconditions.checkNotNull(
        module.providesMainScreenContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriverView.View> create(DriverModule module) {  
    return new DriverModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link DriverModule#providesMainScreenContractView()}. */
  public static DriverView.View proxyProvidesMainScreenContractView(DriverModule instance) {
    // Unlike get, this skips the Preconditions.checkNotNull check, so a null from the module passes through
    // as is.
    return instance.providesMainScreenContractView();
  }
}
