/*
 * Implements the charging service with an init that does nothing with the context.
 */
package com.welreria.vehicle.charge;

import android.content.Context;

/**
 * 充电服务模块接口
 */
public class VehicleChargeServiceImpl implements VehicleChargeService {

    @Override
    public void init(Context context) {

    }
}
