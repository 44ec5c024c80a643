/*
 * Declares the page-scoped injection points for the setting, address-list and address-edit
 * screens. Dependencies come from SettingBusinessComponent and bindings from SettingModule.
 */
package com.welreria.setting.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.setting.activity.AddOrEditReceiptAddressActivity;
import com.welreria.setting.activity.AppSettingActivity;
import com.welreria.setting.activity.MyReceiptAddressActivity;
import com.welreria.setting.di.SettingBusinessComponent;
import com.welreria.setting.di.module.SettingModule;

import dagger.Component;

@PageScope
@Component(
        dependencies = SettingBusinessComponent.class,
        modules = SettingModule.class
)
public interface SettingPageComponent {
    void inject(AppSettingActivity activity);

    void inject(MyReceiptAddressActivity activity);

    void inject(AddOrEditReceiptAddressActivity activity);
}
