/*
 * Dagger-style component that builds the scan module's business-level objects from an
 * AppComponent. The Builder collects an optional ScanBusinessModule and a required AppComponent,
 * initialize wires the factories once, and the two getters hand out the results. The ScanService
 * and SharePreferenceHelper factories both draw on one DataManager provider that asks the
 * AppComponent on every call. DoubleCheck caching makes each getter return a single, lazily
 * created instance per component.
 */
package com.alnetor.module.scanqrcode.di.component;

import com.alnetor.module.scanqrcode.biz.scan.model.api.ScanService;
import com.alnetor.module.scanqrcode.di.module.ScanBusinessModule;
import com.alnetor.module.scanqrcode.di.module.ScanBusinessModule_ProvideScanServiceFactory;
import com.alnetor.module.scanqrcode.di.module.ScanBusinessModule_ProvideSpHelperFactory;
import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings(value = "all")
public final class DaggerScanModuleComponent implements ScanModuleComponent {
    private Provider<DataManager> getDataManagerProvider;

    private Provider<ScanService> provideScanServiceProvider;

    private Provider<SharePreferenceHelper> provideSpHelperProvider;



    public static final class Builder {
        private ScanBusinessModule scanBusinessModule;

        private AppComponent appComponent;

        private Builder() {
        }

        
        public Builder scanBusinessModule(ScanBusinessModule scanBusinessModule) {
            // Null is rejected here with an exception rather than being treated as unset.
            this.scanBusinessModule = Preconditions.checkNotNull(scanBusinessModule);
            return this;
        }

        
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ScanModuleComponent build() {
            // Leaving the module unset is allowed; a fresh default ScanBusinessModule is used.
            if (scanBusinessModule == null) {
                this.scanBusinessModule = new ScanBusinessModule();
            }
            // Throws if appComponent() was never called, since every DataManager lookup goes
            // through it.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerScanModuleComponent(scanBusinessModule, appComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerScanModuleComponent(ScanBusinessModule scanBusinessModuleParam,
                                         AppComponent appComponentParam) {
        initialize(scanBusinessModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScanBusinessModule scanBusinessModuleParam,
                            final AppComponent appComponentParam) {
        // Not cached: each get() asks the AppComponent again for its DataManager.
        this.getDataManagerProvider = new DataManagerProvider(appComponentParam);
        // DoubleCheck builds the ScanService on the first get() and returns that same instance
        // afterwards, with locking so that concurrent first calls still create only one.
        this.provideScanServiceProvider =
                DoubleCheck.provider(
                        ScanBusinessModule_ProvideScanServiceFactory.create(
                                scanBusinessModuleParam, getDataManagerProvider));

        this.provideSpHelperProvider =
                DoubleCheck.provider(
                        ScanBusinessModule_ProvideSpHelperFactory.create(
                                scanBusinessModuleParam, getDataManagerProvider));
    }

    @Override
    public ScanService getScanService() {
        return provideScanServiceProvider.get();
    }

    @Override
    public SharePreferenceHelper getScanSpHelper() {
        return provideSpHelperProvider.get();
    }

    private static class DataManagerProvider implements Provider<DataManager> {
        private final AppComponent appComponent;

        DataManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        @SuppressWarnings("NullableProblems")
        public DataManager get() {
            // Fails with a NullPointerException carrying this message if the AppComponent yields
            // no DataManager.
            return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
