/*
 * Adapts SettingBusinessModule.provideRemoteService to Dagger's Factory interface. Each get
 * resolves a DataManager from the supplied provider and calls the module method, with no caching
 * here. Caching comes from the DoubleCheck wrapper that DaggerSettingBusinessComponent adds. The
 * static proxy method also lets callers run the module method directly with a non-null check.
 */
package com.welreria.setting.di;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.setting.api.SettingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * description: SettingRemoteService
 */
public final class SettingBusinessModule_ProvideRemoteServiceFactory
        implements Factory<SettingApi> {
    private final SettingBusinessModule module;

    private final Provider<DataManager> dataManagerProvider;

    public SettingBusinessModule_ProvideRemoteServiceFactory(
            SettingBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SettingApi get() {
        return proxyProvideRemoteService(module, dataManagerProvider.get());
    }

    public static SettingBusinessModule_ProvideRemoteServiceFactory create(
            SettingBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new SettingBusinessModule_ProvideRemoteServiceFactory(
                module, dataManagerProvider);
    }

    public static SettingApi proxyProvideRemoteService(
            SettingBusinessModule instance, DataManager dataManager) {
        // If createApi yields null, the failure shows up here as a NullPointerException with this
        // message, not later at the first API call.
        return Preconditions.checkNotNull(
                instance.provideRemoteService(dataManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
