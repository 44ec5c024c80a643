/*
 * Registers the rpushvehiclemodule group, whose only route maps
 * /RPushVehicleModule/vehiclePushProvider to a provider entry for VehiclePushHandlerServiceImpl,
 * storing the lowercased path with no parameter map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.carcontrol.push.VehiclePushHandlerServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RPushVehicleModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RPushVehicleModule/vehiclePushProvider", RouteMeta.build(RouteType.PROVIDER, VehiclePushHandlerServiceImpl.class, "/rpushvehiclemodule/vehiclepushprovider", "rpushvehiclemodule", null, -1, Integer.MIN_VALUE));
  }
}
