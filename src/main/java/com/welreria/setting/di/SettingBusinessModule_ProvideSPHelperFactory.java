/*
 * Adapts SettingBusinessModule.provideSPHelper to Dagger's Factory interface. Each get pulls a
 * DataManager from its provider and asks the module for the helper again. Reuse across calls comes
 * only from the DoubleCheck wrapper in DaggerSettingBusinessComponent. create and the static proxy
 * are the entry points used when wiring and when calling the module directly.
 */
package com.welreria.setting.di;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * description: SettingSPHelper
 */
public final class SettingBusinessModule_ProvideSPHelperFactory
        implements Factory<SharePreferenceHelper> {
    private final SettingBusinessModule module;

    private final Provider<DataManager> dataManagerProvider;

    public SettingBusinessModule_ProvideSPHelperFactory(
            SettingBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SharePreferenceHelper get() {
        return proxyProvideSPHelper(module, dataManagerProvider.get());
    }

    public static SettingBusinessModule_ProvideSPHelperFactory create(
            SettingBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new SettingBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
    }

    public static SharePreferenceHelper proxyProvideSPHelper(
            SettingBusinessModule instance, DataManager dataManager) {
        // If getSPHelper returns null, checkNotNull throws NullPointerException here, so consumers
        // never receive a null helper.
        return Preconditions.checkNotNull(
                instance.provideSPHelper(dataManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
