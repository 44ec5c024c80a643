/*
 * Adds the vehicle_moment group's one activity route to the path-keyed map that ARouter passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.vehicle.moment.activity.EventsListActivity;

import java.util.Map;

public class ARouter$$Group$$vehicle_moment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case, but the path stored in RouteMeta is all lowercase, so only
    // the exact key string matches a lookup in this map.
    atlas.put("/vehicle_moment/showFlashAssistantHomePage", RouteMeta.build(RouteType.ACTIVITY, EventsListActivity.class, "/vehicle_moment/showflashassistanthomepage", "vehicle_moment", null, -1, -2147483648));
  }
}
