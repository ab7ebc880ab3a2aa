/*
 * Supplies the User from NetModule.provideUser() through Dagger's Factory interface. create()
 * builds the factory, and proxyProvideUser() calls the module method directly without the null
 * check.
 */
package com.teltero.hwc.injector.module;

import com.teltero.hwc.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideUserFactory implements Factory<User> {
    private final NetModule module;

    public NetModule_ProvideUserFactory(NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public User get() {
        // Each get() calls the module again. A null result fails with the message below instead of
        // being returned.
        return Preconditions.checkNotNull(
                module.provideUser(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<User> create(NetModule module) {
        return new NetModule_ProvideUserFactory(module);
    }

    /**
     * Proxies {@link NetModule#provideUser()}.
     */
    public static User proxyProvideUser(NetModule instance) {
        return instance.provideUser();
    }
}
