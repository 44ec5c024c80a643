/*
 * Registers the order module's two providers in ARouter's provider map, one service and one
 * route-path provider, each keyed by the interface it is fetched by.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.order.provider.impl.OrderServiceImpl;
import com.welreria.order.provider.impl.OrderServiceRouteProvider;

import java.util.Map;

public class ARouter$$Providers$$m_order implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.provider.IOrderService", RouteMeta.build(RouteType.PROVIDER, OrderServiceImpl.class, "/ROrderInfo/orderServiceImpl", "ROrderInfo", null, -1, -2147483648));
    // This entry sits in its own group, ROrderRouteModule, taken from the path's first segment,
    // rather than in ROrderInfo like the entry above.
    providers.put("com.rm.lib.res.r.route.order.IOrderServiceRouteProvider", RouteMeta.build(RouteType.PROVIDER, OrderServiceRouteProvider.class, "/ROrderRouteModule/OrderRoutePathService", "ROrderRouteModule", null, -1, -2147483648));
  }
}
