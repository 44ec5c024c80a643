/*
 * Implements VehicleChargeMapService by handing each request straight to VehicleSDKManager. One
 * call opens a charge order's detail screen for an order id and the other opens the charge map.
 * init is empty, so nothing has to be set up first.
 */
package com.welreria.carcontrol.business;

import android.content.Context;

import com.rm.lib.res.r.provider.VehicleChargeMapService;
import com.welreria.vehicle.core.VehicleSDKManager;

public class VehicleChargeMapServiceImpl implements VehicleChargeMapService {
    private static final String TAG = "VehicleChargeMapServiceImpl";

    @Override
    public void startOrderDetail(Context context, String orderId) {
        VehicleSDKManager.dispatchToChargeOrderDetails(context, orderId);
    }

    @Override
    public void startHome(Context context) {
        VehicleSDKManager.dispatchToChargeMap(context);
    }

    @Override
    public void init(Context context) {

    }
}
