/*
 * Adds the vehicle_manual group's one activity route to the path-keyed map that ARouter passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.vehicle.manual.activity.OwnersManualActivity;

import java.util.Map;

public class ARouter$$Group$$vehicle_manual implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments after the group are a null parameter map, priority -1 and extra
    // Integer.MIN_VALUE, the same values every route in these files uses.
    atlas.put("/vehicle_manual/home", RouteMeta.build(RouteType.ACTIVITY, OwnersManualActivity.class, "/vehicle_manual/home", "vehicle_manual", null, -1, -2147483648));
  }
}
