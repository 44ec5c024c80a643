/*
 * Registers the rservicemodules group, whose name differs from the rservicemodule group only by a
 * trailing s. loadInto puts three activity entries for poster and road rescue pages and two
 * provider entries into the caller's atlas. Only ServiceCommonPosterPage declares a parameter.
 * Every entry stores its key lowercased as path and uses priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.supervipservice.activity.ServiceCommonPosterActivity;
import com.welreria.supervipservice.activity.ServiceRepairPosterActivity;
import com.welreria.supervipservice.activity.ServiceRoadRescueActivity;
import com.welreria.supervipservice.provider.ServiceMainHomeInitProviderImpl;
import com.welreria.supervipservice.provider.ServiceProcess;

import java.util.Map;

public class ARouter$$Group$$RServiceModules implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The common poster page declares a single parameter name, service_code, with type code 8,
    // while the other two pages pass null.
    atlas.put("/RServiceModules/ServiceCommonPosterPage", RouteMeta.build(RouteType.ACTIVITY, ServiceCommonPosterActivity.class, "/rservicemodules/servicecommonposterpage", "rservicemodules", new java.util.HashMap<String, Integer>() {{put("service_code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RServiceModules/ServiceRepairPosterPage", RouteMeta.build(RouteType.ACTIVITY, ServiceRepairPosterActivity.class, "/rservicemodules/servicerepairposterpage", "rservicemodules", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServiceModules/ServiceRoadRescuePage", RouteMeta.build(RouteType.ACTIVITY, ServiceRoadRescueActivity.class, "/rservicemodules/serviceroadrescuepage", "rservicemodules", null, -1, Integer.MIN_VALUE));
    // Both providers here have camel-case keys, while their stored paths are lowercase, for
    // example /rservicemodules/serviceshopwebviewprocessservice for ServiceProcess.
    atlas.put("/RServiceModules/serviceMainHomeRouterService", RouteMeta.build(RouteType.PROVIDER, ServiceMainHomeInitProviderImpl.class, "/rservicemodules/servicemainhomerouterservice", "rservicemodules", null, -1, Integer.MIN_VALUE));
    atlas.put("/RServiceModules/serviceShopWebViewProcessService", RouteMeta.build(RouteType.PROVIDER, ServiceProcess.class, "/rservicemodules/serviceshopwebviewprocessservice", "rservicemodules", null, -1, Integer.MIN_VALUE));
  }
}
