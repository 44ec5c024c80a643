/*
 * Page-scoped component that injects the showroom fragment, the info home fragment and
 * VehicleMainServiceImpl. It depends on VehicleBusinessComponent, so a built business component
 * must be supplied before this one can be built.
 */
package com.welreria.carcontrol.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.carcontrol.di.module.BaseVehicleMainModule;
import com.welreria.carcontrol.di.module.VehicleShowRoomModule;
import com.welreria.carcontrol.fragment.guest.VehicleShowroomFragment;
import com.welreria.carcontrol.fragment.tab.VehicleInfoHomeFragment;
import com.welreria.carcontrol.providers.VehicleMainServiceImpl;

import dagger.Component;

@PageScope
@Component(dependencies = VehicleBusinessComponent.class, modules = {BaseVehicleMainModule.class, VehicleShowRoomModule.class})
public interface VehicleMainComponent {
    void inject(VehicleShowroomFragment fragment);

    void inject(VehicleInfoHomeFragment fragment);

    void inject(VehicleMainServiceImpl service);
}
