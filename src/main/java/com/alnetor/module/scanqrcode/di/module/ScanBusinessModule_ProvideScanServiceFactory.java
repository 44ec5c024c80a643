/*
 * Adapts ScanBusinessModule.provideScanService to Factory. Each get() takes a DataManager from its
 * provider and passes it to the module method, which builds the API client. The factory keeps no
 * instance of its own, so each get() runs the module method again.
 */
package com.alnetor.module.scanqrcode.di.module;

import com.alnetor.module.scanqrcode.biz.scan.model.api.ScanService;
import com.rm.lib.basemodule.model.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanBusinessModule_ProvideScanServiceFactory implements Factory<ScanService> {

    private final ScanBusinessModule module;

    private final Provider<DataManager> dataManagerProvider;

    public ScanBusinessModule_ProvideScanServiceFactory(ScanBusinessModule module, Provider<DataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ScanService get() {
        // The DataManager is fetched on every call rather than once in the constructor.
        return proxyProvideScanService(module, dataManagerProvider.get());
    }

    public static ScanBusinessModule_ProvideScanServiceFactory create(
            ScanBusinessModule module, Provider<DataManager> dataManagerProvider) {
        return new ScanBusinessModule_ProvideScanServiceFactory(
                module, dataManagerProvider);
    }

    public static ScanService proxyProvideScanService(ScanBusinessModule instance, DataManager mDataManager) {
        // A null from the module method throws here with this message, so a null never reaches an
        // injection site.
        return Preconditions.checkNotNull(instance.provideScanService(mDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }

}
