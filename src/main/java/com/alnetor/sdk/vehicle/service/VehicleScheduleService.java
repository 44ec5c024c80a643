package com.alnetor.sdk.vehicle.service;

import android.content.Context;

/**
 * 服务中心跳转
 */
public interface VehicleScheduleService {

    /**
     * 开启预约保养页面
     */
    void start(Context context);
}
