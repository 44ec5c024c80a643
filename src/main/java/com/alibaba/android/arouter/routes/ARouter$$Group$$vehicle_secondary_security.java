/*
 * Maps /vehicle_secondary_security/main to VehicleSecurityDialogAc as an activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.vehicle.main.activity.security.VehicleSecurityDialogAc;

import java.util.Map;

public class ARouter$$Group$$vehicle_secondary_security implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.ACTIVITY makes ARouter start the class with an Intent, so VehicleSecurityDialogAc
    // must be an activity declared in the manifest.
    atlas.put("/vehicle_secondary_security/main", RouteMeta.build(RouteType.ACTIVITY, VehicleSecurityDialogAc.class, "/vehicle_secondary_security/main", "vehicle_secondary_security", null, -1, -2147483648));
  }
}
