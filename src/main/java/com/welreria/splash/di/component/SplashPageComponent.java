package com.welreria.splash.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.splash.di.SplashBusinessComponent;
import com.welreria.splash.di.module.SplashModule;

import dagger.Component;

/**
 * Page scope of the splash screens; it injects nothing yet.
 */
@PageScope
@Component(dependencies = SplashBusinessComponent.class, modules = {SplashModule.class})
public interface SplashPageComponent {
}
