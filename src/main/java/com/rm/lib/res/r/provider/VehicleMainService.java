package com.rm.lib.res.r.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 自定义车型模块的服务
 */
public interface VehicleMainService extends IProvider {

    /**
     * 调起H5订单详情
     */
    void goOrderDetail(Context context, String orderNo);
}
