package com.welreria.splash.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.Component;

/**
 * Splash business scope: the app's DataManager and one preferences helper per component.
 */
@BusinessScope
@Component(dependencies = {AppComponent.class}, modules = {SplashBusinessModule.class})
public interface SplashBusinessComponent extends BaseComponent {
    SharePreferenceHelper getSharePreferenceHelper();
}
