/*
 * Registers three vehicle business services from the sdk module, each in its own group matching
 * the first path segment: vehicle_byod, vehicle_main and vehicle_charge. Their keys lie under
 * com.welreria.vehicle rather than com.rm.lib.res.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.vehicle.byod.service.VehicleByodServiceImpl;
import com.welreria.vehicle.charge.VehicleChargeServiceImpl;
import com.welreria.vehicle.main.service.VehicleBaseServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$sdk implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.welreria.vehicle.core.service.VehicleByodBusinessService", RouteMeta.build(RouteType.PROVIDER, VehicleByodServiceImpl.class, "/vehicle_byod/service", "vehicle_byod", null, -1, -2147483648));
    // The key names VehicleMainBusinessService while the destination is VehicleBaseServiceImpl.
    // Only this entry links the two, so renaming either type requires editing this line.
    providers.put("com.welreria.vehicle.core.service.VehicleMainBusinessService", RouteMeta.build(RouteType.PROVIDER, VehicleBaseServiceImpl.class, "/vehicle_main/service", "vehicle_main", null, -1, -2147483648));
    providers.put("com.welreria.vehicle.charge.VehicleChargeService", RouteMeta.build(RouteType.PROVIDER, VehicleChargeServiceImpl.class, "/vehicle_charge/service", "vehicle_charge", null, -1, -2147483648));
  }
}
