/*
 * ARouter provider contract for opening the charging home page, or the detail page of a given
 * order ID.
 */
package com.rm.lib.res.r.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VehicleChargeMapService extends IProvider {

    /**
     * 开启充电主页
     */
    void startHome(Context context);

    /**
     * 开启订单详情
     */
    void startOrderDetail(Context context, String orderId);
}
