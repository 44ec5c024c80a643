/*
 * Registers the points module's single route provider with ARouter, mapping the PointRouteProvider
 * interface name to PointRouterProviderImpl in group RPoint.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.point.provider.PointRouterProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$m_point implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // A later put with this same key from another group would replace this entry.
    providers.put("com.rm.lib.res.r.route.point.PointRouteProvider", RouteMeta.build(RouteType.PROVIDER, PointRouterProviderImpl.class, "/RPoint/pointRouterService", "RPoint", null, -1, -2147483648));
  }
}
