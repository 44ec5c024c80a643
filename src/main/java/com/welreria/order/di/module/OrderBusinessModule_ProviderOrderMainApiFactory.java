/*
 * Dagger factory for OrderMainApi. Each get() fetches a DataManager from its provider and passes
 * it to the module's providerOrderMainApi through the static proxy, then returns that result.
 */
package com.welreria.order.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.order.api.OrderMainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderBusinessModule_ProviderOrderMainApiFactory implements Factory<OrderMainApi> {
    private final OrderBusinessModule module;

    private final Provider<DataManager> dataManagerProvider;

    public OrderBusinessModule_ProviderOrderMainApiFactory(OrderBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public OrderMainApi get() {
        return proxyProviderOrderMainApi(module, dataManagerProvider.get());
    }

    public static OrderBusinessModule_ProviderOrderMainApiFactory create(OrderBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new OrderBusinessModule_ProviderOrderMainApiFactory(module, dataManagerProvider);
    }

    public static OrderMainApi proxyProviderOrderMainApi(OrderBusinessModule instance, DataManager dataManager) {
        // Because the binding is not marked @Nullable, a null from the module method becomes a
        // NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(instance.providerOrderMainApi(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
