/*
 * Declares the page-scoped component, built on ScanModuleComponent and ScanPageModule, that
 * injects fields into three targets: the QR-code service implementation, the scan activity and
 * ScanUtil.
 */
package com.alnetor.module.scanqrcode.di.component;

import com.alnetor.module.scanqrcode.biz.scan.view.ScanActivity;
import com.alnetor.module.scanqrcode.di.module.ScanPageModule;
import com.alnetor.module.scanqrcode.service.ScanQrCodeServiceImpl;
import com.alnetor.module.scanqrcode.utils.ScanUtil;
import com.rm.lib.basemodule.di.scope.PageScope;

import dagger.Component;

@PageScope
@Component(dependencies = {ScanModuleComponent.class}, modules = {ScanPageModule.class})
public interface ScanPageComponent {

    void inject(ScanQrCodeServiceImpl qrCodeService);

    void inject(ScanActivity scanActivity);

    void inject(ScanUtil scanUtil);



}
