/*
 * Builds the page-scoped scan presenter by wrapping the injected ScanService in a new
 * ScanRepository that the presenter receives.
 */
package com.alnetor.module.scanqrcode.di.module;

import com.alnetor.module.scanqrcode.biz.scan.contract.ScanContract;
import com.alnetor.module.scanqrcode.biz.scan.model.api.ScanService;
import com.alnetor.module.scanqrcode.biz.scan.model.repository.ScanRepository;
import com.alnetor.module.scanqrcode.biz.scan.presenter.ScanPresenter;
import com.rm.lib.basemodule.di.scope.PageScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ScanPageModule {

    @Provides
    @PageScope
    public ScanContract.IScanPresenter provideScanProvider(ScanService service){
        // The repository is created here with new, so only this presenter holds it.
        return new ScanPresenter(new ScanRepository(service));
    }

}
