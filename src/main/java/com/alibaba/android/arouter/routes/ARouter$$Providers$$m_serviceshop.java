/*
 * Registers the service-shop module's service and route provider with ARouter; both share group
 * RCARServiceShopModule and are written in order with Map.put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.serviceshop.provider.ServiceShopRouteProviderImpl;
import com.welreria.serviceshop.provider.ServiceShopServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_serviceshop implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path segment ServiceShopService starts with an uppercase letter and the next entry's
    // segment does not; paths are matched as exact strings, so this case must be kept.
    providers.put("com.rm.lib.res.r.provider.ServiceShopService", RouteMeta.build(RouteType.PROVIDER, ServiceShopServiceImpl.class, "/RCARServiceShopModule/ServiceShopService", "RCARServiceShopModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.route.serviceshop.ServiceShopRouteProvider", RouteMeta.build(RouteType.PROVIDER, ServiceShopRouteProviderImpl.class, "/RCARServiceShopModule/serviceShopProvider", "RCARServiceShopModule", null, -1, -2147483648));
  }
}
