/*
 * Dagger-style page component that injects the scan activity, the QR-code service implementation
 * and ScanUtil, drawing everything from a ScanModuleComponent passed to its Builder. Construction
 * stores that component and wires a cached presenter provider, and each inject call then fills the
 * target's fields. The presenter is built once per page component. A new ScanRepository, however,
 * is created for every injection, each wrapping whatever ScanService the module component returns
 * at that moment.
 */
package com.alnetor.module.scanqrcode.di.component;

import com.alnetor.module.scanqrcode.biz.scan.contract.ScanContract;
import com.alnetor.module.scanqrcode.biz.scan.model.api.ScanService;
import com.alnetor.module.scanqrcode.biz.scan.model.repository.ScanRepository;
import com.alnetor.module.scanqrcode.biz.scan.view.ScanActivity;
import com.alnetor.module.scanqrcode.biz.scan.view.ScanActivity_MembersInjector;
import com.alnetor.module.scanqrcode.di.module.ScanPageModule;
import com.alnetor.module.scanqrcode.di.module.ScanPageModule_ProvideScanProviderFactory;
import com.alnetor.module.scanqrcode.service.ScanQrCodeServiceImpl;
import com.alnetor.module.scanqrcode.service.ScanQrCodeServiceImpl_MembersInjector;
import com.alnetor.module.scanqrcode.utils.ScanUtil;
import com.alnetor.module.scanqrcode.utils.ScanUtil_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings(value = "all")
public final class DaggerScanPageComponent implements ScanPageComponent {
    /**
     * Kept as a field because the repository and the sp helper are fetched from it on each
     * injection, not through cached providers.
     */
    private final ScanModuleComponent scanModuleComponent;

    private Provider<ScanService> getScanServiceProvider;

    private Provider<ScanContract.IScanPresenter> provideScanProvider;




    public static final class Builder {
        private ScanPageModule scanPageModule;

        private ScanModuleComponent scanModuleComponent;

        private Builder() {
        }

        
        public Builder scanPageModule(ScanPageModule scanPageModule) {
            this.scanPageModule = Preconditions.checkNotNull(scanPageModule);
            return this;
        }

        
        public Builder scanModuleComponent(ScanModuleComponent scanModuleComponent) {
            this.scanModuleComponent = Preconditions.checkNotNull(scanModuleComponent);
            return this;
        }

        public ScanPageComponent build() {
            // An unset ScanPageModule defaults to a new one; only scanModuleComponent is
            // mandatory, and build() throws without it.
            if (scanPageModule == null) {
                this.scanPageModule = new ScanPageModule();
            }
            Preconditions.checkBuilderRequirement(scanModuleComponent, ScanModuleComponent.class);
            return new DaggerScanPageComponent(scanPageModule, scanModuleComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerScanPageComponent(ScanPageModule scanPageModuleParam,
                                    ScanModuleComponent scanModuleComponentParam) {
        this.scanModuleComponent = scanModuleComponentParam;
        initialize(scanPageModuleParam, scanModuleComponentParam);
    }

    /**
     * Not cached, so ScanQrCodeServiceImpl and ScanUtil each get their own repository; with
     * DaggerScanModuleComponent behind it they still share one ScanService.
     */
    private ScanRepository getScanRepository() {
        return new ScanRepository(
                Preconditions.checkNotNull(scanModuleComponent.getScanService(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    private void initialize(ScanPageModule scanPageModuleParam, ScanModuleComponent scanModuleComponentParam) {
        this.getScanServiceProvider = new ScanServiceProvider(scanModuleComponentParam);
        // DoubleCheck means the presenter factory runs once, and every ScanActivity injected by
        // this component receives that same presenter.
        this.provideScanProvider =
                DoubleCheck.provider(
                        ScanPageModule_ProvideScanProviderFactory.create(
                                scanPageModuleParam, getScanServiceProvider));
    }

    @Override
    public void inject(ScanQrCodeServiceImpl scanQrCodeServiceImpl) {
        injectScanQrCodeServiceImpl(scanQrCodeServiceImpl);
    }

    @Override
    public void inject(ScanActivity scanActivity) {
        injectScanActivity(scanActivity);
    }

    @Override
    public void inject(ScanUtil scanUtil) {
        injectScanUtil(scanUtil);
    }

    private ScanQrCodeServiceImpl injectScanQrCodeServiceImpl(ScanQrCodeServiceImpl instance) {
        ScanQrCodeServiceImpl_MembersInjector.injectScanRepository(instance, getScanRepository());
        return instance;
    }

    private ScanActivity injectScanActivity(ScanActivity instance) {
        ScanActivity_MembersInjector.injectPresenter(instance, provideScanProvider.get());
        return instance;
    }

    private ScanUtil injectScanUtil(ScanUtil instance) {
        // The sp helper is fetched before the repository; both must be non-null, or injection
        // stops with a NullPointerException.
        ScanUtil_MembersInjector.injectSpHelper(instance, Preconditions.checkNotNull(scanModuleComponent.getScanSpHelper(), "Cannot return null from a non-@Nullable component method"));
        ScanUtil_MembersInjector.injectScanRepository(instance, getScanRepository());
        return instance;
    }


    private static class ScanServiceProvider implements Provider<ScanService> {
        private final ScanModuleComponent scanModuleComponent;

        ScanServiceProvider(ScanModuleComponent scanModuleComponent) {
            this.scanModuleComponent = scanModuleComponent;
        }

        @Override
        @SuppressWarnings("NullableProblems")
        public ScanService get() {
            // Delegates on every call without caching; the DoubleCheck around the presenter
            // factory limits how often this runs.
            return Preconditions.checkNotNull(scanModuleComponent.getScanService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
