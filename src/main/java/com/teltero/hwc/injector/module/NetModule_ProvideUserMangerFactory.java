/*
 * Supplies a UserManager by passing an Api from the Provider to NetModule.provideUserManger().
 * create() builds the factory, and proxyProvideUserManger() calls the module with an Api already
 * in hand, skipping the null check.
 */
package com.teltero.hwc.injector.module;

import com.teltero.hwc.network.api.UserManager;
import com.teltero.hwc.network.repos.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideUserMangerFactory implements Factory<UserManager> {
    private final NetModule module;

    private final Provider<Api> apiProvider;

    public NetModule_ProvideUserMangerFactory(NetModule module, Provider<Api> apiProvider) {
        // These asserts check for null only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public UserManager get() {
        // Every get() asks the provider for an Api and calls the module again. A null UserManager
        // fails with the message below.
        return Preconditions.checkNotNull(
                module.provideUserManger(apiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserManager> create(NetModule module, Provider<Api> apiProvider) {
        return new NetModule_ProvideUserMangerFactory(module, apiProvider);
    }

    /**
     * Proxies {@link NetModule#provideUserManger(Api)}.
     */
    public static UserManager proxyProvideUserManger(NetModule instance, Api api) {
        return instance.provideUserManger(api);
    }
}
