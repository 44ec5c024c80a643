/*
 * Declares the business-scoped component for the setting module; it depends on AppComponent and
 * gets getDataManager from BaseComponent. It adds accessors for the repository and the
 * shared-preferences helper.
 */
package com.welreria.setting.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.setting.di.module.SettingModule;
import com.welreria.setting.model.SettingRepository;

import dagger.Component;

@BusinessScope
@Component(dependencies = {AppComponent.class},
        modules = {SettingModule.class,SettingBusinessModule.class})
public interface SettingBusinessComponent extends BaseComponent {
    SettingRepository getRepository();
    SharePreferenceHelper getSharePreferenceHelper();
}
