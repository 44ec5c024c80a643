/*
 * Adds thirteen route group names, all beginning with vehicle_, to the caller's map, each paired
 * with the IRouteGroup class that loads that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$sdk implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key is the group name a lookup uses, and each value is a class rather than an instance,
    // so no group's routes are built here.
    routes.put("vehicle_binds", ARouter$$Group$$vehicle_binds.class);
    routes.put("vehicle_byod", ARouter$$Group$$vehicle_byod.class);
    routes.put("vehicle_charge", ARouter$$Group$$vehicle_charge.class);
    routes.put("vehicle_cloud", ARouter$$Group$$vehicle_cloud.class);
    routes.put("vehicle_common", ARouter$$Group$$vehicle_common.class);
    routes.put("vehicle_data_flow", ARouter$$Group$$vehicle_data_flow.class);
    routes.put("vehicle_main", ARouter$$Group$$vehicle_main.class);
    routes.put("vehicle_manual", ARouter$$Group$$vehicle_manual.class);
    routes.put("vehicle_moment", ARouter$$Group$$vehicle_moment.class);
    routes.put("vehicle_secondary_bluetooth_auth", ARouter$$Group$$vehicle_secondary_bluetooth_auth.class);
    routes.put("vehicle_secondary_location", ARouter$$Group$$vehicle_secondary_location.class);
    routes.put("vehicle_secondary_my_car", ARouter$$Group$$vehicle_secondary_my_car.class);
    // If the map already holds any of these keys, put replaces the earlier class, so the group
    // resolves to whichever root wrote it last.
    routes.put("vehicle_secondary_security", ARouter$$Group$$vehicle_secondary_security.class);
  }
}
