/*
 * Declares the business-scoped Dagger component built on AppComponent and RepairBusinessModule. It
 * exposes the repository and SharePreferenceHelper to components that depend on it, such as
 * RepairMainComponent.
 */
package com.welreria.appointrepair.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.di.module.RepairBusinessModule;
import com.welreria.appointrepair.model.RepairRepository;

import dagger.Component;

@BusinessScope
@Component(
    dependencies = AppComponent.class,
    modules = {RepairBusinessModule.class}
)
public interface RepairBusinessComponent extends BaseComponent {

    RepairRepository getRepository();

    SharePreferenceHelper getSharePreferenceHelper();
}
