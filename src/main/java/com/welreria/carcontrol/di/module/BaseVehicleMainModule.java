/*
 * Dagger bindings that resolve each contract's presenter interface to its concrete presenter
 * class, so code injecting the interface receives the concrete presenter.
 */
package com.welreria.carcontrol.di.module;

import com.welreria.carcontrol.mvp.contract.VehicleInfoHomeContract;
import com.welreria.carcontrol.mvp.contract.VehicleShowRoomContract;
import com.welreria.carcontrol.mvp.presenter.VehicleInfoHomePresenter;
import com.welreria.carcontrol.mvp.presenter.VehicleShowRoomPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BaseVehicleMainModule {

    @Binds
    public abstract VehicleInfoHomeContract.IVehicleInfoHomePresenter provideVehicleInfoRoomPresenter(VehicleInfoHomePresenter presenter);

    @Binds
    public abstract VehicleShowRoomContract.Presenter provideVehicleShowRoomPresenter(VehicleShowRoomPresenter presenter);

}
