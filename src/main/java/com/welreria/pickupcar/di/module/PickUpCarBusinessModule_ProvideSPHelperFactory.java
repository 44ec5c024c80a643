/*
 * Factory for SharePreferenceHelper that mirrors the remote-service factory. Each get() asks the
 * provider for a DataManager and routes it through proxyProvideSPHelper to provideSPHelper on the
 * held module.
 */
package com.welreria.pickupcar.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PickUpCarBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
    private final PickUpCarBusinessModule module;
    private final Provider<DataManager> dataManagerProvider;

    /**
     * Both arguments are stored as given; the DataManager is not resolved until get() runs.
     */
    public PickUpCarBusinessModule_ProvideSPHelperFactory(
            PickUpCarBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SharePreferenceHelper get() {
        return proxyProvideSPHelper(module, dataManagerProvider.get());
    }

    /**
     * Static creation helper with the same effect as calling the constructor.
     */
    public static PickUpCarBusinessModule_ProvideSPHelperFactory create(
            PickUpCarBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new PickUpCarBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
    }

    public static SharePreferenceHelper proxyProvideSPHelper(
            PickUpCarBusinessModule instance, DataManager dataManager) {
        // A null from the manager's getSPHelper() surfaces here as a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
