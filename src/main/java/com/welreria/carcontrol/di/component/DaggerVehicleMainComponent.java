/*
 * Injects presenters into the showroom fragment, the info home fragment and
 * VehicleMainServiceImpl, using the repository and SharePreferenceHelper exposed by a
 * VehicleBusinessComponent. Presenters are not cached here: each inject call builds a new one. So
 * the showroom fragment and the service each get their own VehicleShowRoomPresenter, even from the
 * same component. The repository and helper inside them are whatever the business component
 * returns. With DaggerVehicleBusinessComponent those are single cached instances, so all
 * presenters share them.
 */
package com.welreria.carcontrol.di.component;

import com.welreria.carcontrol.di.module.VehicleShowRoomModule;
import com.welreria.carcontrol.fragment.guest.VehicleShowroomFragment;
import com.welreria.carcontrol.fragment.guest.VehicleShowroomFragment_MembersInjector;
import com.welreria.carcontrol.fragment.tab.VehicleInfoHomeFragment;
import com.welreria.carcontrol.fragment.tab.VehicleInfoHomeFragment_MembersInjector;
import com.welreria.carcontrol.mvp.presenter.VehicleInfoHomePresenter;
import com.welreria.carcontrol.mvp.presenter.VehicleShowRoomPresenter;
import com.welreria.carcontrol.providers.VehicleMainServiceImpl;
import com.welreria.carcontrol.providers.VehicleMainServiceImpl_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerVehicleMainComponent implements VehicleMainComponent {
    /**
     * Sole dependency; every presenter argument is fetched from it at injection time, not when
     * this component is built.
     */
    private final VehicleBusinessComponent vehicleBusinessComponent;

    private DaggerVehicleMainComponent(Builder builder) {
        this.vehicleBusinessComponent = builder.vehicleBusinessComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both arguments are null-checked. If the business component returns null, injection fails
     * with a NullPointerException before the presenter is built.
     */
    private VehicleShowRoomPresenter getVehicleShowRoomPresenter() {
        return new VehicleShowRoomPresenter(Preconditions.checkNotNull(vehicleBusinessComponent.getRepository(),
                "Cannot return null from a non-@Nullable component method"),Preconditions.checkNotNull(vehicleBusinessComponent.getSharePreferenceHelper(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same construction as the showroom presenter, with the same two shared arguments, but a
     * different presenter type for the info home fragment.
     */
    private VehicleInfoHomePresenter getVehicleInfoHomePresenter() {
        return new VehicleInfoHomePresenter(Preconditions.checkNotNull(vehicleBusinessComponent.getRepository(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(vehicleBusinessComponent.getSharePreferenceHelper(),
                "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(VehicleShowroomFragment fragment) {
        injectVehicleShowroomFragment(fragment);
    }

    @Override
    public void inject(VehicleInfoHomeFragment fragment) {
        injectVehicleInfoHomeFragment(fragment);
    }

    @Override
    public void inject(VehicleMainServiceImpl service) {
        injectVehicleMainServiceImpl(service);
    }

    /**
     * Sets the fragment's presenter field and returns the same instance. A second call replaces
     * the presenter with a newly built one.
     */
    private VehicleShowroomFragment injectVehicleShowroomFragment(VehicleShowroomFragment instance) {
        VehicleShowroomFragment_MembersInjector.injectMPresenter(instance, getVehicleShowRoomPresenter());
        return instance;
    }

    private VehicleInfoHomeFragment injectVehicleInfoHomeFragment(VehicleInfoHomeFragment instance) {
        VehicleInfoHomeFragment_MembersInjector.injectPresenter(instance, getVehicleInfoHomePresenter());
        return instance;
    }

    /**
     * The service gets a showroom presenter separate from any fragment's, so state held in one
     * presenter is not seen by the other.
     */
    private VehicleMainServiceImpl injectVehicleMainServiceImpl(VehicleMainServiceImpl instance) {
        VehicleMainServiceImpl_MembersInjector.injectShowRoomPresenter(instance, getVehicleShowRoomPresenter());

        return instance;
    }

    public static final class Builder {
        private VehicleBusinessComponent vehicleBusinessComponent;

        private Builder() {
        }

        /**
         * The module instance is not used by this component.
         */
        @Deprecated
        public Builder vehicleShowRoomModule(VehicleShowRoomModule vehicleShowRoomModule) {
            // Null is still rejected with a NullPointerException, even though the argument is then
            // discarded.
            Preconditions.checkNotNull(vehicleShowRoomModule);
            return this;
        }

        public Builder vehicleBusinessComponent(VehicleBusinessComponent vehicleBusinessComponent) {
            this.vehicleBusinessComponent = Preconditions.checkNotNull(vehicleBusinessComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if vehicleBusinessComponent(...) was never called.
         */
        public VehicleMainComponent build() {
            Preconditions.checkBuilderRequirement(vehicleBusinessComponent, VehicleBusinessComponent.class);
            return new DaggerVehicleMainComponent(this);
        }
    }
}
