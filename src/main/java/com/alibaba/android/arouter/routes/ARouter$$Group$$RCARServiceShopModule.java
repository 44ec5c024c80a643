/*
 * Adds the service-shop group's three routes to the caller's map: two providers,
 * ServiceShopServiceImpl and ServiceShopRouteProviderImpl, and one activity, the experience-centre
 * page. The keys differ in their last segment, so none of the three puts overwrites another.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.serviceshop.activity.ServiceShopExperienceCenterActivity;
import com.welreria.serviceshop.provider.ServiceShopRouteProviderImpl;
import com.welreria.serviceshop.provider.ServiceShopServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RCARServiceShopModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key's last segment begins upper-case and the next one lower-case, yet both stored paths
    // are fully lower-case.
    atlas.put("/RCARServiceShopModule/ServiceShopService", RouteMeta.build(RouteType.PROVIDER, ServiceShopServiceImpl.class, "/rcarserviceshopmodule/serviceshopservice", "rcarserviceshopmodule", null, -1, -2147483648));
    atlas.put("/RCARServiceShopModule/serviceShopProvider", RouteMeta.build(RouteType.PROVIDER, ServiceShopRouteProviderImpl.class, "/rcarserviceshopmodule/serviceshopprovider", "rcarserviceshopmodule", null, -1, -2147483648));
    atlas.put("/RCARServiceShopModule/showServiceShopExperienceCenterPage", RouteMeta.build(RouteType.ACTIVITY, ServiceShopExperienceCenterActivity.class, "/rcarserviceshopmodule/showserviceshopexperiencecenterpage", "rcarserviceshopmodule", null, -1, -2147483648));
  }
}
