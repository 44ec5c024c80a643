/*
 * Lazily builds and hands out the scan module's Dagger component, wired to the application's app
 * component. Callers share one provider instance. The first request for the component looks up the
 * running Application and builds the component only if that Application implements
 * IBaseApplication.
 */
package com.alnetor.module.scanqrcode;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.alnetor.module.scanqrcode.di.component.DaggerScanModuleComponent;
import com.alnetor.module.scanqrcode.di.component.ScanModuleComponent;
import com.rm.lib.basemodule.base.IBaseApplication;

/**
 * 扫码 Component提供者,创建自己的Component
 */

public class ScanComponentProvider {
    private static ScanComponentProvider instance;

    private ScanComponentProvider(){
    }

    public static ScanComponentProvider getInstance(){
        if(instance == null){
            instance = new ScanComponentProvider();
        }
        return instance;
    }

    private ScanModuleComponent moduleComponent;

    private void init(IBaseApplication application) {
        moduleComponent = DaggerScanModuleComponent.builder()
                .appComponent(application.getAppComponent())
                .build();
    }

    public ScanModuleComponent getModuleComponent(){
        // When the Application is not an IBaseApplication, nothing is built and null is returned,
        // and each later call tries again.
        if(moduleComponent == null){
            Application app = Utils.getApp();
            if(app instanceof IBaseApplication){
                init((IBaseApplication)app);
            }
        }
        return moduleComponent;
    }



}
