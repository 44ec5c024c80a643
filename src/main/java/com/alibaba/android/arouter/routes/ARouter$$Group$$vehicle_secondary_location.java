/*
 * Maps the vehicle_secondary_location group's one path, /vehicle_secondary_location/main, to
 * VehicleNavigationActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.vehicle.main.activity.location.VehicleNavigationActivity;

import java.util.Map;

public class ARouter$$Group$$vehicle_secondary_location implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument must equal the path's first segment, because ARouter picks the group
    // class to load by that segment.
    atlas.put("/vehicle_secondary_location/main", RouteMeta.build(RouteType.ACTIVITY, VehicleNavigationActivity.class, "/vehicle_secondary_location/main", "vehicle_secondary_location", null, -1, -2147483648));
  }
}
