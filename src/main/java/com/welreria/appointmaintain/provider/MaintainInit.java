/*
 * When ARouter initialises this provider, it registers a route path with the order service as the
 * pay-result callback for order list payments. The service is looked up lazily and cached; if the
 * lookup returns null, registration is skipped.
 */
package com.welreria.appointmaintain.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IOrderService;

public class MaintainInit implements IProvider {

    private IOrderService orderService;

    @Override
    public void init(Context context) {
        registerOrderListPayAction();
    }

    public IOrderService getOrderService() {
        // A null lookup is not cached, so each later call tries the lookup again.
        if (orderService == null) {
            orderService = RouterManager.getInstance().getService(IOrderService.class);
        }
        return orderService;
    }

    /**
     * 订单列表页面跳转支付
     */
    private void registerOrderListPayAction() {
        if (getOrderService() != null) {
            getOrderService().registerOnPayResultCallBack("/RMaintainModule/orderListPayInterceptProvider");
        }
    }
}
