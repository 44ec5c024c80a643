/*
 * Adds one PROVIDER route to the caller's map: the htmlToNativeService key in group
 * "rvehiclehome", backed by VehicleHtmlToNativeServiceImpl, with no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.carcontrol.business.VehicleHtmlToNativeServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RVehicleHome implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RVehicleHome/htmlToNativeService", RouteMeta.build(RouteType.PROVIDER, VehicleHtmlToNativeServiceImpl.class, "/rvehiclehome/htmltonativeservice", "rvehiclehome", null, -1, Integer.MIN_VALUE));
  }
}
