/*
 * Registers the pickup-car module's providers, an order-list pay handler and a route provider,
 * with two Map.put calls keyed by interface name; both entries are in group RServicePickupCar.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.pickupcar.provider.PickUpRouteProviderImp;
import com.welreria.pickupcar.provider.PickupCarOrderListPayHandlerServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_pickupcar implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.provider.OrderListPayHandlerService", RouteMeta.build(RouteType.PROVIDER, PickupCarOrderListPayHandlerServiceImpl.class, "/RServicePickupCar/orderListPayHandlerProvider", "RServicePickupCar", null, -1, -2147483648));
    // The key lies in the supervipservice package even though the implementation belongs here;
    // lookup goes by this exact string, not by the implementation's package.
    providers.put("com.rm.lib.res.r.route.supervipservice.PickUpRouteProvider", RouteMeta.build(RouteType.PROVIDER, PickUpRouteProviderImp.class, "/RServicePickupCar/providerService", "RServicePickupCar", null, -1, -2147483648));
  }
}
