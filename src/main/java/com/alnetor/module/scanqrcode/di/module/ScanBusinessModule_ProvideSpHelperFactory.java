/*
 * Adapts ScanBusinessModule.provideSpHelper to Factory. Each get() takes a DataManager from its
 * provider and asks the module for a new helper over the "scan_rules_sp" store. Nothing is cached
 * here, so each get() runs the module method again.
 */
package com.alnetor.module.scanqrcode.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanBusinessModule_ProvideSpHelperFactory implements Factory<SharePreferenceHelper> {

    private final ScanBusinessModule module;

    private final Provider<DataManager> dataManagerProvider;

    public ScanBusinessModule_ProvideSpHelperFactory(ScanBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SharePreferenceHelper get() {
        // The DataManager provider is read on every call.
        return proxyProvideSpHelper(module, dataManagerProvider.get());
    }

    public static ScanBusinessModule_ProvideSpHelperFactory create(
            ScanBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new ScanBusinessModule_ProvideSpHelperFactory(
                module, dataManagerProvider);
    }

    public static SharePreferenceHelper proxyProvideSpHelper(ScanBusinessModule instance, DataManager mDataManager) {
        // A null helper from the module throws here with this message instead of being injected.
        return Preconditions.checkNotNull(instance.provideSpHelper(mDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }

}
