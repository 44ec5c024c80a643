/*
 * Dagger factory for the OrderAccessoriesMallApi binding. get() takes a DataManager from its
 * provider and passes it, with the module instance, to the static proxy. The proxy calls the
 * module's provider method and rejects a null result. The constructor and create() only store the
 * two collaborators; nothing is cached here, so scoping is left to whatever wraps this factory.
 */
package com.welreria.order.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.order.api.OrderAccessoriesMallApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderBusinessModule_ProviderOrderAccessoriesMallApiFactory implements Factory<OrderAccessoriesMallApi> {
    private final OrderBusinessModule module;

    private final Provider<DataManager> dataManagerProvider;

    public OrderBusinessModule_ProviderOrderAccessoriesMallApiFactory(OrderBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public OrderAccessoriesMallApi get() {
        return proxyProviderOrderAccessoriesMallApi(module, dataManagerProvider.get());
    }

    public static OrderBusinessModule_ProviderOrderAccessoriesMallApiFactory create(OrderBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new OrderBusinessModule_ProviderOrderAccessoriesMallApiFactory(module, dataManagerProvider);
    }

    public static OrderAccessoriesMallApi proxyProviderOrderAccessoriesMallApi(OrderBusinessModule instance, DataManager dataManager) {
        // checkNotNull throws a NullPointerException carrying this message if the module method
        // returns null.
        return Preconditions.checkNotNull(instance.providerOrderAccessoriesMallApi(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
