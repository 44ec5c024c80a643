/*
 * Dagger members injector for the vehicle main service. It holds a provider for the showroom
 * presenter, and on injectMembers it fetches an instance and writes it straight into the service's
 * default-access field.
 */
package com.welreria.carcontrol.providers;

import com.welreria.carcontrol.mvp.presenter.VehicleShowRoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleMainServiceImpl_MembersInjector implements MembersInjector<VehicleMainServiceImpl> {

    private final Provider<VehicleShowRoomPresenter> showRoomPresenterProvider;

    public VehicleMainServiceImpl_MembersInjector(Provider<VehicleShowRoomPresenter> showRoomPresenterProvider) {
        this.showRoomPresenterProvider = showRoomPresenterProvider;
    }

    public static MembersInjector<VehicleMainServiceImpl> create(Provider<VehicleShowRoomPresenter> showRoomPresenterProvider) {
        return new VehicleMainServiceImpl_MembersInjector(showRoomPresenterProvider);
    }

    @Override
    public void injectMembers(VehicleMainServiceImpl instance) {
        // The provider is called on each injection, so whether the same presenter instance is
        // reused depends on how that provider is scoped.
        injectShowRoomPresenter(instance, showRoomPresenterProvider.get());
    }

    /**
     * This writes the field directly, which compiles because this class shares the service's
     * package and the field has default access.
     */
    public static void injectShowRoomPresenter(VehicleMainServiceImpl vehicleMainServiceImpl, VehicleShowRoomPresenter showRoomPresenter) {
        vehicleMainServiceImpl.showRoomPresenter = showRoomPresenter;
    }
}
