package com.welreria.order;

import android.os.Bundle;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IOrderService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.welreria.order.bean.vo.OrderListViewData;

/**
 * 订单列表"去支付"：把订单的金额、支付单号、统一订单号和业务类型交给收银台
 */
public class OrderPayManager {

    private static class SingletonHolder {
        private static final OrderPayManager INSTANCE = new OrderPayManager();
    }

    private OrderPayManager() {
    }

    public static OrderPayManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Opens the cashier for one order of the list. The result goes to the order service's shared
     * pay callback, which hands it to the registered handlers or back to the order list. Without a
     * pay service, or without its extras keys, nothing is opened.
     */
    public void startSelectPayWay(OrderListViewData item) {
        if (item == null) {
            return;
        }
        SaicPayService saicPayService = RouterManager.getInstance().getService(SaicPayService.class);
        if (saicPayService == null) {
            return;
        }
        SaicPayService.RouterExtras routerExtras = saicPayService.getRouterExtras();
        if (routerExtras == null) {
            return;
        }
        Bundle bundle = new Bundle();
        //支付金额
        bundle.putString(routerExtras.getPriceKey(), item.getOrderAmount());
        //支付单号
        bundle.putString(routerExtras.getPayIdKey(), item.getPayId());
        //统一订单号
        bundle.putString(routerExtras.getOrderIdKey(), item.getUoId());
        //订单所属业务板块
        bundle.putString(routerExtras.getMallTypeKey(), item.getOrderCatId());

        SaicPayService.OnPayResultCallBack onPayResultCallBack = null;
        IOrderService orderService = RouterManager.getInstance().getService(IOrderService.class);
        if (orderService != null) {
            onPayResultCallBack = orderService.getPayResultCallBack();
        }
        saicPayService.startSelectPayWay(bundle, onPayResultCallBack);
    }
}
