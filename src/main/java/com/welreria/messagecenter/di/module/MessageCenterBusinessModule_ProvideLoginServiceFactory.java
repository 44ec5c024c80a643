/*
 * Dagger factory that yields the login service by calling
 * MessageCenterBusinessModule.provideLoginService on each get(). It stores only the module and
 * keeps no result, so any reuse under the business scope has to come from whatever wraps this
 * factory.
 */
package com.welreria.messagecenter.di.module;

import com.rm.lib.res.r.provider.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageCenterBusinessModule_ProvideLoginServiceFactory implements Factory<ILoginService> {
    private final MessageCenterBusinessModule module;

    public MessageCenterBusinessModule_ProvideLoginServiceFactory(MessageCenterBusinessModule module) {
        this.module = module;
    }

    public ILoginService get() {
        return proxyProvideLoginService(this.module);
    }

    public static MessageCenterBusinessModule_ProvideLoginServiceFactory create(MessageCenterBusinessModule module) {
        return new MessageCenterBusinessModule_ProvideLoginServiceFactory(module);
    }

    public static ILoginService proxyProvideLoginService(MessageCenterBusinessModule instance) {
        // A null lookup result throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(instance.provideLoginService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
