package com.welreria.vehicle.module.state.mvp;

import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Loads the last reported status of a car for the vehicle status screen.
 */
public abstract class VehicleStatePresenter extends BasePresenter2<VehicleStateView> {

    public VehicleStatePresenter(VehicleStateView view) {
        super(view);
    }

    /**
     * @param showLoading whether a loading indicator covers the screen meanwhile
     */
    public abstract void requestCarStatus(boolean showLoading, String vin);
}
