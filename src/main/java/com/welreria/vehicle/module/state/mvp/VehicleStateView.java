package com.welreria.vehicle.module.state.mvp;

import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;

/**
 * The vehicle status screen.
 */
public interface VehicleStateView {

    void showCarStatus(CarLastStatusResponseBean carLastStatusResponseBean);

    /**
     * Ends the pull-to-refresh of the car's status.
     */
    void stopRefreshing(String vin);

    void showToast(String contentText);

    void showHud();

    void hideHud();
}
