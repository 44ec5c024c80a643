/*
 * Dagger factory that resolves SwitcherService through
 * MessageCenterBusinessModule.provideSwitcherService, which looks it up in the RouterManager
 * service registry. It depends on nothing but the module instance and keeps no result between
 * calls.
 */
package com.welreria.messagecenter.di.module;

import com.rm.lib.res.r.provider.SwitcherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageCenterBusinessModule_ProvideSwitcherServiceFactory implements Factory<SwitcherService> {
    private final MessageCenterBusinessModule module;

    public MessageCenterBusinessModule_ProvideSwitcherServiceFactory(MessageCenterBusinessModule module) {
        this.module = module;
    }

    public SwitcherService get() {
        return proxyProvideSwitcherService(this.module);
    }

    public static MessageCenterBusinessModule_ProvideSwitcherServiceFactory create(MessageCenterBusinessModule module) {
        return new MessageCenterBusinessModule_ProvideSwitcherServiceFactory(module);
    }

    public static SwitcherService proxyProvideSwitcherService(MessageCenterBusinessModule instance) {
        // A null result from the router lookup throws NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNull(instance.provideSwitcherService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
