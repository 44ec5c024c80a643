/*
 * Registers eleven provider services from the vehicle module into a lookup map, each keyed by a
 * fully qualified type name and described by a RouteMeta that holds the implementing class, its
 * route path and its group. ARouter calls loadInto with its provider index during initialisation.
 * A later lookup by service type uses the key to find which class to create. Every entry uses
 * RouteType.PROVIDER, a null parameter map, priority -1 and extra -2147483648, so only the key,
 * class, path and group differ between lines.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.carcontrol.CarServiceImpl;
import com.welreria.carcontrol.Initializer;
import com.welreria.carcontrol.VehicleWebProcess;
import com.welreria.carcontrol.business.VehicleChargeMapServiceImpl;
import com.welreria.carcontrol.business.VehicleCloudServiceImpl;
import com.welreria.carcontrol.business.VehicleHtmlToNativeServiceImpl;
import com.welreria.carcontrol.business.VehicleScheduleServiceImpl;
import com.welreria.carcontrol.providers.VehicleMainHomeInitProviderImpl;
import com.welreria.carcontrol.providers.VehicleMainRouterConstantsProviderImpl;
import com.welreria.carcontrol.providers.VehicleMainServiceImpl;
import com.welreria.carcontrol.push.VehiclePushHandlerServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_vehicle_main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group argument repeats the first segment of the path, here RWVehicleChargeMapModule, as
    // on every line in these files. ARouter takes a default group from that first path segment, so
    // the two must stay in step when either is edited.
    providers.put("com.rm.lib.res.r.provider.VehicleChargeMapService", RouteMeta.build(RouteType.PROVIDER, VehicleChargeMapServiceImpl.class, "/RWVehicleChargeMapModule/vehicleChargeMapService", "RWVehicleChargeMapModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.CarService", RouteMeta.build(RouteType.PROVIDER, CarServiceImpl.class, "/car/service", "car", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.VehicleScheduleService", RouteMeta.build(RouteType.PROVIDER, VehicleScheduleServiceImpl.class, "/RWVehicleScheduleModule/vehicleScheduleService", "RWVehicleScheduleModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.VehicleCloudService", RouteMeta.build(RouteType.PROVIDER, VehicleCloudServiceImpl.class, "/RWVehicleCloudModule/vehicleCloudService", "RWVehicleCloudModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.VehicleMainService", RouteMeta.build(RouteType.PROVIDER, VehicleMainServiceImpl.class, "/RWCarControlModule/showroomMainService", "RWCarControlModule", null, -1, -2147483648));
    // The rm_module_im group also puts the key InitOnHomeActivityCreatedProvider. Map.put replaces
    // an existing value, so when both groups load into the same map only the entry loaded later
    // can be reached through this key.
    providers.put("com.rm.lib.res.r.provider.InitOnHomeActivityCreatedProvider", RouteMeta.build(RouteType.PROVIDER, VehicleMainHomeInitProviderImpl.class, "/RWCarControlModule/vehicleMainHomeRouterService", "RWCarControlModule", null, -1, -2147483648));
    // This key is the concrete Initializer class name, and the destination is that same class, so
    // a type-based lookup must name Initializer itself to reach this entry.
    providers.put("com.welreria.carcontrol.Initializer", RouteMeta.build(RouteType.PROVIDER, Initializer.class, "/RWCarControlModule/vehicleMainInitService", "RWCarControlModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.route.vehic.VehicleMainRouterConstantsProvider", RouteMeta.build(RouteType.PROVIDER, VehicleMainRouterConstantsProviderImpl.class, "/RWCarControlModule/vehicleMainRouterService", "RWCarControlModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.VehicleHtmlToNativeService", RouteMeta.build(RouteType.PROVIDER, VehicleHtmlToNativeServiceImpl.class, "/RVehicleHome/htmlToNativeService", "RVehicleHome", null, -1, -2147483648));
    // The rm_module_appswitcher group also registers IRWWebJSProcessor, with a different class and
    // path. The same replacement rule applies: the later loadInto on a shared map decides which
    // class the key resolves to, while each path stays distinct.
    providers.put("com.rm.lib.res.r.provider.IRWWebJSProcessor", RouteMeta.build(RouteType.PROVIDER, VehicleWebProcess.class, "/RBindingVehicles/vehicleWebViewProcessService", "RBindingVehicles", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.PushBusinessHandlerService", RouteMeta.build(RouteType.PROVIDER, VehiclePushHandlerServiceImpl.class, "/RPushVehicleModule/vehiclePushProvider", "RPushVehicleModule", null, -1, -2147483648));
  }
}
