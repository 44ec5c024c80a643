/*
 * Dagger factory for the SharePreferenceHelper binding, built the same way as the two API
 * factories. The constructor keeps the module and a DataManager provider. get() resolves the
 * DataManager and delegates to the static proxy, which calls providerSharePreferenceHelper.
 */
package com.welreria.order.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderBusinessModule_ProviderSharePreferenceHelperFactory implements Factory<SharePreferenceHelper> {
    private final OrderBusinessModule module;

    private final Provider<DataManager> dataManagerProvider;

    public OrderBusinessModule_ProviderSharePreferenceHelperFactory(
        OrderBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SharePreferenceHelper get() {
        return proxyProviderSharePreferenceHelper(module, dataManagerProvider.get());
    }

    public static OrderBusinessModule_ProviderSharePreferenceHelperFactory create(
        OrderBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new OrderBusinessModule_ProviderSharePreferenceHelperFactory(module, dataManagerProvider);
    }

    public static SharePreferenceHelper proxyProviderSharePreferenceHelper(
        OrderBusinessModule instance, DataManager dataManager) {
        // If DataManager.getSPHelper yields null, this throws a NullPointerException at injection
        // time rather than leaving a null helper in a consumer's field.
        return Preconditions.checkNotNull(
            instance.providerSharePreferenceHelper(dataManager),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
