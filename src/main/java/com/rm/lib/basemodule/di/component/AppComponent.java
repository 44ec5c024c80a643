package com.rm.lib.basemodule.di.component;

import com.rm.lib.basemodule.di.module.AppModule;
import com.rm.lib.basemodule.model.DataManager;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide component; business components depend on it for the shared DataManager.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    DataManager getDataManager();
}
