package com.welreria.vehicle.core.component.pay;

import android.app.Activity;

/**
 * 服务层支付宝组件，由外部实现
 */
public interface VehicleAliPaySupporter {


    /**
     * 发起支付流程
     *
     * @param orderInfo 订单信息
     * @param callback  支付回调
     */
    void payWithOrderInfo(Activity activity, String orderInfo, Callback callback);

    /**
     * 支付回调
     */
    interface Callback {
        /**
         * paySuccess carries no data. payFail supplies a message describing the failure.
         */
        void paySuccess();

        void payFail(String msg);
    }
}
