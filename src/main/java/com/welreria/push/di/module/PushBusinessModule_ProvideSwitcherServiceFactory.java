/*
 * Provider for SwitcherService that calls PushBusinessModule.provideSwitcherService each time get
 * runs and keeps nothing between calls. Reuse of one instance comes from the DoubleCheck wrapper
 * in the component.
 */
package com.welreria.push.di.module;

import com.rm.lib.res.r.provider.SwitcherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class PushBusinessModule_ProvideSwitcherServiceFactory implements Factory<SwitcherService> {

    private final PushBusinessModule module;

    public PushBusinessModule_ProvideSwitcherServiceFactory(PushBusinessModule module) {
        this.module = module;
    }

    @Override
    public SwitcherService get() {
        return proxyProvideSwitcherService(module);
    }

    public static PushBusinessModule_ProvideSwitcherServiceFactory create(PushBusinessModule module) {
        return new PushBusinessModule_ProvideSwitcherServiceFactory(module);
    }

    public static SwitcherService proxyProvideSwitcherService(PushBusinessModule instance) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideSwitcherService(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
