/*
 * Factory that builds an UpgradeApi by calling the module's provideRemoteService with a
 * DataManager taken from its provider. It builds a new one on every get, so
 * DaggerUpgradeBusinessComponent wraps it in DoubleCheck to keep a single instance per component.
 */
package com.welreria.upgrade.di;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.upgrade.api.UpgradeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpgradeBusinessModule_ProvideRemoteServiceFactory implements Factory<UpgradeApi> {
    private final UpgradeBusinessModule module;

    private final Provider<DataManager> dataManagerProvider;

    public UpgradeBusinessModule_ProvideRemoteServiceFactory(
            UpgradeBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public UpgradeApi get() {
        // The DataManager is fetched when get is called, not at construction, so creating the
        // factory does not touch the AppComponent.
        return proxyProvideRemoteService(module, dataManagerProvider.get());
    }

    public static UpgradeBusinessModule_ProvideRemoteServiceFactory create(
            UpgradeBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new UpgradeBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
    }

    public static UpgradeApi proxyProvideRemoteService(
            UpgradeBusinessModule instance, DataManager dataManager) {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.provideRemoteService(dataManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
