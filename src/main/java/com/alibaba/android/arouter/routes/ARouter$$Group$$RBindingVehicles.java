/*
 * Registers VehicleWebProcess as a provider under
 * "/RBindingVehicles/vehicleWebViewProcessService", the only entry this group adds to the route
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.carcontrol.VehicleWebProcess;

import java.util.Map;

public class ARouter$$Group$$RBindingVehicles implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameter map is given, so no extras are declared for this route.
    atlas.put("/RBindingVehicles/vehicleWebViewProcessService", RouteMeta.build(RouteType.PROVIDER, VehicleWebProcess.class, "/rbindingvehicles/vehiclewebviewprocessservice", "rbindingvehicles", null, -1, -2147483648));
  }
}
