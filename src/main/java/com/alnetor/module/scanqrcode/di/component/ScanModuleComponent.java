/*
 * Declares the business-scoped component contract: built on AppComponent with ScanBusinessModule,
 * it exposes the ScanService and sp helper that the page component depends on.
 */
package com.alnetor.module.scanqrcode.di.component;

import com.alnetor.module.scanqrcode.biz.scan.model.api.ScanService;
import com.alnetor.module.scanqrcode.di.module.ScanBusinessModule;
import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.Component;

@BusinessScope
@Component(dependencies = AppComponent.class, modules = ScanBusinessModule.class)
public interface ScanModuleComponent {

    ScanService getScanService();

    SharePreferenceHelper getScanSpHelper();

}
