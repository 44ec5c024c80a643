package com.alnetor.sdk.vehicle.service;

import android.content.Context;

/**
 * Both entry points take a Context from which the page is started.
 */
public interface VehicleChargeMapService {

    /**
     * 开启充电主页
     */
    void startHome(Context context);

    /**
     * 开启订单详情
     */
    void startOrderDetail(Context context, String orderId);
}
