/*
 * Factory that gets the SharePreferenceHelper by calling the module's provideSPHelper with a
 * DataManager from its provider. Each get calls the module again, so
 * DaggerUpgradeBusinessComponent wraps it in DoubleCheck to keep one helper per component, which
 * BusinessProvider.getSpHelper then returns.
 */
package com.welreria.upgrade.di;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpgradeBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
    private final UpgradeBusinessModule module;

    private final Provider<DataManager> dataManagerProvider;

    public UpgradeBusinessModule_ProvideSPHelperFactory(
            UpgradeBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SharePreferenceHelper get() {
        // The DataManager is fetched only here, on each get, so constructing the factory needs no
        // live AppComponent.
        return proxyProvideSPHelper(module, dataManagerProvider.get());
    }

    public static UpgradeBusinessModule_ProvideSPHelperFactory create(
            UpgradeBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new UpgradeBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
    }

    public static SharePreferenceHelper proxyProvideSPHelper(
            UpgradeBusinessModule instance, DataManager dataManager) {
        // A null helper from the module throws NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(
                instance.provideSPHelper(dataManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
