/*
 * Dagger module that constructs the six holder views used by the show room, one provider per view
 * type. None of the methods carries a scope annotation, so each injection request gets a newly
 * constructed view rather than a shared one.
 */
package com.welreria.carcontrol.di.module;

import com.welreria.carcontrol.view.VehicleExpCenterHolderView;
import com.welreria.carcontrol.view.VehicleNewsHolderView;
import com.welreria.carcontrol.view.VehiclePartnerPlanHolderView;
import com.welreria.carcontrol.view.VehiclePlaceOrderHolderView;
import com.welreria.carcontrol.view.VehicleRecommendHolderView;
import com.welreria.carcontrol.view.VehicleSelectedHolderView;

import dagger.Module;
import dagger.Provides;

@Module
public class VehicleShowRoomModule {
    /**
     * Plain constructor call; the view receives no dependencies from the graph.
     */
    @Provides
    VehicleRecommendHolderView providerVehicleRecommendHolderView() {
        return new VehicleRecommendHolderView();
    }

    @Provides
    VehicleSelectedHolderView providerVehicleSelectedHolderView() {
        return new VehicleSelectedHolderView();
    }

    @Provides
    VehiclePlaceOrderHolderView providerVehicleVehiclePlaceOrderHolderView() {
        return new VehiclePlaceOrderHolderView();
    }

    @Provides
    VehicleExpCenterHolderView providerVehicleVehicleExpCenterHolderView() {
        return new VehicleExpCenterHolderView();
    }

    @Provides
    VehiclePartnerPlanHolderView providerVehiclePartnerPlanHolderView() {
        return new VehiclePartnerPlanHolderView();
    }

    /**
     * Bound by its return type VehicleNewsHolderView; the method name is what the matching
     * ProviderVehicleInformationHolderView factory calls.
     */
    @Provides
    VehicleNewsHolderView providerVehicleInformationHolderView() {
        return new VehicleNewsHolderView();
    }
}
