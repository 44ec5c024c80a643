package com.welreria.switcher.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.switcher.model.SwitcherRepository;

import dagger.Component;

/**
 * Switcher business scope: the repository over the switcher and theme APIs, and one preferences
 * helper per component.
 */
@BusinessScope
@Component(dependencies = {AppComponent.class}, modules = {SwitcherBusinessModule.class})
public interface SwitcherBusinessComponent extends BaseComponent {
    SwitcherRepository getRepository();

    SharePreferenceHelper getSharePreferenceHelper();
}
