/*
 * Declares the business-scoped graph built on AppComponent. It exposes the showroom repository and
 * SharePreferenceHelper alongside the BaseComponent members, so page-level components can depend
 * on it.
 */
package com.welreria.carcontrol.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.carcontrol.di.module.VehicleBusinessModule;
import com.welreria.carcontrol.model.VehicleShowRoomRepository;

import dagger.Component;

@BusinessScope
@Component(dependencies = AppComponent.class, modules = VehicleBusinessModule.class)
public interface VehicleBusinessComponent extends BaseComponent {
    VehicleShowRoomRepository getRepository();

    SharePreferenceHelper getSharePreferenceHelper();
}
