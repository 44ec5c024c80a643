/*
 * Page-scoped component with no dependencies; it fills VehicleMainModuleAdapter's holder views
 * from VehicleShowRoomModule.
 */
package com.welreria.carcontrol.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.carcontrol.adapt.VehicleMainModuleAdapter;
import com.welreria.carcontrol.di.module.VehicleShowRoomModule;

import dagger.Component;

@PageScope
@Component(modules = VehicleShowRoomModule.class)
public interface VehicleShowRoomComponent {
    void inject(VehicleMainModuleAdapter adapter);
}
