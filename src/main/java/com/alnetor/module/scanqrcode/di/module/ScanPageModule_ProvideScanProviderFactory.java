/*
 * Adapts ScanPageModule.provideScanProvider to Factory. Each get() takes a ScanService from its
 * provider and builds a new presenter with its own repository through the module. Nothing is
 * cached, so each call yields a separate presenter.
 */
package com.alnetor.module.scanqrcode.di.module;

import com.alnetor.module.scanqrcode.biz.scan.contract.ScanContract;
import com.alnetor.module.scanqrcode.biz.scan.model.api.ScanService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanPageModule_ProvideScanProviderFactory implements Factory<ScanContract.IScanPresenter> {

    private final ScanPageModule module;

    private final Provider<ScanService> scanServiceProvider;

    public ScanPageModule_ProvideScanProviderFactory(ScanPageModule module, Provider<ScanService> scanServiceProvider) {
        this.module = module;
        this.scanServiceProvider = scanServiceProvider;
    }

    @Override
    public ScanContract.IScanPresenter get() {
        // The service is fetched from the provider on every call.
        return proxyProvideScanProvider(module, scanServiceProvider.get());
    }

    public static ScanPageModule_ProvideScanProviderFactory create(
            ScanPageModule module, Provider<ScanService> scanServiceProvider) {
        return new ScanPageModule_ProvideScanProviderFactory(
                module, scanServiceProvider);
    }

    public static ScanContract.IScanPresenter proxyProvideScanProvider(ScanPageModule instance, ScanService scanService) {
        // A null presenter throws here with the message below rather than being handed to the
        // page.
        return Preconditions.checkNotNull(instance.provideScanProvider(scanService), "Cannot return null from a non-@Nullable @Provides method");
    }

}
