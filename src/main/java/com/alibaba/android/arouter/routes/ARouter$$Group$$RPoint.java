/*
 * Registers the rpoint group: loadInto puts one provider entry and one activity entry into the
 * given atlas, both with no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.point.activity.MyPointActivity;
import com.welreria.point.provider.PointRouterProviderImpl;

import java.util.Map;

public class ARouter$$Group$$RPoint implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A PROVIDER entry points at a service class reached through the router, while the ACTIVITY
    // entry below points at a screen.
    atlas.put("/RPoint/pointRouterService", RouteMeta.build(RouteType.PROVIDER, PointRouterProviderImpl.class, "/rpoint/pointrouterservice", "rpoint", null, -1, Integer.MIN_VALUE));
    atlas.put("/RPoint/showMyCreditsPage", RouteMeta.build(RouteType.ACTIVITY, MyPointActivity.class, "/rpoint/showmycreditspage", "rpoint", null, -1, Integer.MIN_VALUE));
  }
}
