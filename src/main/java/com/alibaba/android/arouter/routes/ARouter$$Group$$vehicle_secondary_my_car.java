/*
 * Registers two activity routes for the vehicle_secondary_my_car group under the short paths /sec
 * and /spm; the group string in each RouteMeta matches the first segment of its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.vehicle.main.activity.mycar.VehicleSetEmergencyContactActivity;
import com.welreria.vehicle.main.activity.mycar.VehicleSetPlateNumActivity;

import java.util.Map;

public class ARouter$$Group$$vehicle_secondary_my_car implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The short suffixes are the only link to their targets: /sec opens
    // VehicleSetEmergencyContactActivity and /spm opens VehicleSetPlateNumActivity, so callers
    // must use these exact strings.
    atlas.put("/vehicle_secondary_my_car/sec", RouteMeta.build(RouteType.ACTIVITY, VehicleSetEmergencyContactActivity.class, "/vehicle_secondary_my_car/sec", "vehicle_secondary_my_car", null, -1, -2147483648));
    atlas.put("/vehicle_secondary_my_car/spm", RouteMeta.build(RouteType.ACTIVITY, VehicleSetPlateNumActivity.class, "/vehicle_secondary_my_car/spm", "vehicle_secondary_my_car", null, -1, -2147483648));
  }
}
