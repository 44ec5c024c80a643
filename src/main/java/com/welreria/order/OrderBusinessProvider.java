package com.welreria.order;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.welreria.order.di.component.DaggerOrderBusinessComponent;
import com.welreria.order.di.component.OrderBusinessComponent;

/**
 * <pre>
 * @desc  :订单业务模块提供者对象
 *
 */
public class OrderBusinessProvider {
    /**
     * Created on the first getInstance call and kept in the static field from then on.
     */
    private static OrderBusinessProvider sSelf;
    private OrderBusinessComponent orderBusinessComponent;

    private OrderBusinessProvider() {

    }

    public static OrderBusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new OrderBusinessProvider();
        }
        return sSelf;
    }

    /**
     * The component is built only when the app implements IBaseApplication. Otherwise this returns
     * null and tries again on the next call.
     */
    public OrderBusinessComponent getBusinessComponent() {
        if (orderBusinessComponent == null) {
            Application app = Utils.getApp();
            if (app != null && app instanceof IBaseApplication) {
                IBaseApplication application = (IBaseApplication) app;
                orderBusinessComponent = DaggerOrderBusinessComponent.builder()
                        .appComponent(application.getAppComponent())
                        .build();
            }
        }
        return orderBusinessComponent;
    }
}
