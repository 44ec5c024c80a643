/*
 * Adds eleven route group names to the caller's map, each paired with the IRouteGroup class that
 * loads that group's routes. Only Class objects are stored, so none of the groups are loaded by
 * this call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_vehicle_main implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("RBindingVehicles", ARouter$$Group$$RBindingVehicles.class);
    routes.put("RPushVehicleModule", ARouter$$Group$$RPushVehicleModule.class);
    routes.put("RVehicleHome", ARouter$$Group$$RVehicleHome.class);
    routes.put("RWCarControlModule", ARouter$$Group$$RWCarControlModule.class);
    routes.put("RWFlashAssistant", ARouter$$Group$$RWFlashAssistant.class);
    routes.put("RWFlowServiceModule", ARouter$$Group$$RWFlowServiceModule.class);
    routes.put("RWVehicleChargeMapModule", ARouter$$Group$$RWVehicleChargeMapModule.class);
    routes.put("RWVehicleCloudModule", ARouter$$Group$$RWVehicleCloudModule.class);
    routes.put("RWVehicleManualModule", ARouter$$Group$$RWVehicleManualModule.class);
    routes.put("RWVehicleScheduleModule", ARouter$$Group$$RWVehicleScheduleModule.class);
    // Unlike the other keys here, this group name is lowercase; map keys are case-sensitive, so a
    // lookup must use exactly this string.
    routes.put("car", ARouter$$Group$$car.class);
  }
}
