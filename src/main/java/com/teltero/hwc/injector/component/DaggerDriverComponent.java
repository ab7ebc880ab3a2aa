/*
 * Wires a DriverActivity. Its module supplies the activity and its view contract, and the
 * NetComponent supplies UserManager and User. These four providers feed a DriverPresenter
 * provider, which the members injector uses to fill the activity. Build it through Builder with
 * both dependencies set, then call inject once the activity exists.
 */
package com.teltero.hwc.injector.component;

import com.teltero.hwc.injector.module.DriverModule;
import com.teltero.hwc.injector.module.DriverModule_ProvidesDriverActivityFactory;
import com.teltero.hwc.injector.module.DriverModule_ProvidesMainScreenContractViewFactory;
import com.teltero.hwc.injector.persenter.DriverPresenter;
import com.teltero.hwc.injector.persenter.DriverPresenter_Factory;
import com.teltero.hwc.injector.persenter.DriverView;
import com.teltero.hwc.model.User;
import com.teltero.hwc.network.api.UserManager;
import com.teltero.hwc.ui.driver.DriverActivity;
import com.teltero.hwc.ui.driver.DriverActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerDriverComponent implements DriverComponent {
  private Provider<DriverActivity> providesDriverActivityProvider;

  private Provider<UserManager> provideUserMangerProvider;

  private Provider<DriverView.View> providesMainScreenContractViewProvider;

  private Provider<User> provideUserProvider;

  private Provider<DriverPresenter> driverPresenterProvider;

  private MembersInjector<DriverActivity> driverActivityMembersInjector;

  /**
   * Only reachable from Builder.build, which has already rejected a missing module or
   * NetComponent; the assert runs only when assertions are enabled.
   */
  private DaggerDriverComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: the four input providers must be assigned before DriverPresenter_Factory.create
   * reads them, and the presenter provider must exist before the members injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider keeps the first value, so every request within this component sees one
    // DriverActivity instance.
    this.providesDriverActivityProvider =
        DoubleCheck.provider(DriverModule_ProvidesDriverActivityFactory.create(builder.driverModule));
    // Not wrapped in DoubleCheck.provider like the module providers. Every get asks netComponent again
    // and returns whatever it gives at that moment.
    this.provideUserMangerProvider =
        new Factory<UserManager>() {
          // Captures the NetComponent reference at initialize time, so setting a different one on
          // the builder afterwards has no effect here.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public UserManager get() {
            return Preconditions.checkNotNull(netComponent.provideUserManger(),"Cannot return null from a non-@Nullable component method");
          }
        };
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            DriverModule_ProvidesMainScreenContractViewFactory.create(builder.driverModule));
    // Same unwrapped pattern as the UserManager provider, applied to the User binding.
    this.provideUserProvider =
        new Factory<User>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public User get() {
            return Preconditions.checkNotNull(netComponent.provideUser(),"Cannot return null from a non-@Nullable component method");
          }
        };
    // Not wrapped in DoubleCheck here, so how often a presenter is built is left to
    // DriverPresenter_Factory.
    this.driverPresenterProvider =
        DriverPresenter_Factory.create(
            providesDriverActivityProvider,
            provideUserMangerProvider,
            providesMainScreenContractViewProvider,
            provideUserProvider);
    this.driverActivityMembersInjector =
        DriverActivity_MembersInjector.create(driverPresenterProvider);
  }

  /**
   * Delegates to the members injector, which asks driverPresenterProvider for the presenter during
   * this call.
   */
  @Override
  public void inject(DriverActivity activity) {  
    driverActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DriverModule driverModule;

    private NetComponent netComponent;

    private Builder() {  
    }

    /**
     * Fails with IllegalStateException naming the first unset dependency, checking driverModule
     * before netComponent.
     */
    public DriverComponent build() {  
      if (driverModule == null) {
        throw new IllegalStateException(DriverModule.class.getCanonicalName() + " must be set");
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverComponent(this);
    }

    /**
     * Rejects null at this call rather than at build; calling it again replaces the earlier
     * module.
     */
    public Builder driverModule(DriverModule driverModule) {  
      this.driverModule = Preconditions.checkNotNull(driverModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {  
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
