package com.rm.lib.basemodule.base;

import com.rm.lib.basemodule.di.component.AppComponent;

/**
 * Implemented by the Application, so modules can reach the app-wide Dagger component.
 */
public interface IBaseApplication {

    AppComponent getAppComponent();
}
