/*
 * Contract for opening the vehicle home, refreshing bound-car data for a VIN, and reporting
 * whether a car is bound.
 */
package com.alnetor.sdk.vehicle.service;

import android.content.Context;

public interface IVehicleMainProvider {

    /**
     * 前往车辆首页
     */
    void goVehicleMain();

    /**
     * 绑车成功后刷新车辆信息
     *
     * @param vin String
     */
    void saveUserBindCarList(Context context, String vin);

    boolean hasBindCar();
}
