package com.welreria.vehicle.feature.mycar.contract;

import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Loads the details of the cars in "my cars" and makes a car the default one.
 */
public abstract class VehicleListPresenter extends BasePresenter2<VehicleListView> {

    public VehicleListPresenter(VehicleListView view) {
        super(view);
    }

    public abstract void setDefaultVehicle(String userId, String vin, int position);

    public abstract void loadOwnerVehicleInfo(String userId, String vin, int requestPosition, int selectedPosition);

    public abstract void loadAuthInfo(String vin, int selectedPosition, int requestPosition);
}
