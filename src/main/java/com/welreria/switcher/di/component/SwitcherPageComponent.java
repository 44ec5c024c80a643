/*
 * Dagger component in page scope that takes its bindings from SwitcherBusinessComponent, adds
 * SwitcherModule, and fills the injected fields of the home stage activity.
 */
package com.welreria.switcher.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.switcher.activity.RSwitcherStageActivity;
import com.welreria.switcher.di.SwitcherBusinessComponent;
import com.welreria.switcher.di.module.SwitcherModule;

import dagger.Component;

/**
 * Page scope of the home stage.
 */
@PageScope
@Component(dependencies = SwitcherBusinessComponent.class, modules = {SwitcherModule.class})
public interface SwitcherPageComponent {

    void inject(RSwitcherStageActivity switcherStageActivity);
}
