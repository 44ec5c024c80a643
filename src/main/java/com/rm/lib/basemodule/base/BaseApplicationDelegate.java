package com.rm.lib.basemodule.base;

import android.app.Application;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.DaggerAppComponent;
import com.rm.lib.basemodule.di.module.AppModule;

/**
 * Builds and keeps the application's AppComponent, so every module shares one DataManager.
 */
public class BaseApplicationDelegate {

    private final Application application;
    private AppComponent appComponent;

    public BaseApplicationDelegate(Application application) {
        this.application = application;
    }

    /**
     * Built on the first call and reused afterwards.
     */
    public synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(application))
                    .build();
        }
        return appComponent;
    }
}
