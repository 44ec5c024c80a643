/*
 * Provider for SharePreferenceHelper that asks the DataManager provider for a value and passes it
 * to PushBusinessModule.provideSPHelper on every get. It keeps no result of its own; the component
 * caches through DoubleCheck.
 */
package com.welreria.push.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PushBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {

    private final PushBusinessModule module;

    /**
     * Kept as a Provider rather than a value, so the DataManager is fetched only when get runs,
     * not when the factory is built.
     */
    private final Provider<DataManager> dataManagerProvider;

    public PushBusinessModule_ProvideSPHelperFactory(PushBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SharePreferenceHelper get() {
        // The DataManager is obtained first and then handed to the module; a null DataManager
        // would fail inside provideSPHelper.
        return proxyProvideSPHelper(module, dataManagerProvider.get());
    }

    public static PushBusinessModule_ProvideSPHelperFactory create(PushBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new PushBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
    }

    public static SharePreferenceHelper proxyProvideSPHelper(PushBusinessModule instance, DataManager dataManager) {
        // Throws NullPointerException with this message when getSPHelper returns null.
        return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
