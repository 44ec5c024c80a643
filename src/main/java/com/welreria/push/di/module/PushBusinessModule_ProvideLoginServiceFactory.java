/*
 * Provider for ILoginService that calls PushBusinessModule.provideLoginService on every get, with
 * no caching of its own. The component caches the result by wrapping this factory in DoubleCheck.
 */
package com.welreria.push.di.module;

import com.rm.lib.res.r.provider.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class PushBusinessModule_ProvideLoginServiceFactory implements Factory<ILoginService> {

    private final PushBusinessModule module;

    public PushBusinessModule_ProvideLoginServiceFactory(PushBusinessModule module) {
        this.module = module;
    }

    @Override
    public ILoginService get() {
        return proxyProvideLoginService(module);
    }

    public static PushBusinessModule_ProvideLoginServiceFactory create(PushBusinessModule module) {
        return new PushBusinessModule_ProvideLoginServiceFactory(module);
    }

    public static ILoginService proxyProvideLoginService(PushBusinessModule instance) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideLoginService(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
