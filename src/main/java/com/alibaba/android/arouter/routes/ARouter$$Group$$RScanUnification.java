/*
 * Registers the rscanunification group: loadInto puts one activity entry, ScanActivity, and two
 * provider entries, ScanQrCodeRouteImpl and ScanQrCodeServiceImpl, into the caller's atlas. None
 * declares a parameter map, and all use priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alnetor.module.scanqrcode.biz.scan.view.ScanActivity;
import com.alnetor.module.scanqrcode.service.ScanQrCodeRouteImpl;
import com.alnetor.module.scanqrcode.service.ScanQrCodeServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RScanUnification implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RScanUnification/homePage", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/rscanunification/homepage", "rscanunification", null, -1, Integer.MIN_VALUE));
    // Both providers share the scan screen's group, so a single loadInto call registers the screen
    // and both services together.
    atlas.put("/RScanUnification/routeImpl", RouteMeta.build(RouteType.PROVIDER, ScanQrCodeRouteImpl.class, "/rscanunification/routeimpl", "rscanunification", null, -1, Integer.MIN_VALUE));
    atlas.put("/RScanUnification/serviceImpl", RouteMeta.build(RouteType.PROVIDER, ScanQrCodeServiceImpl.class, "/rscanunification/serviceimpl", "rscanunification", null, -1, Integer.MIN_VALUE));
  }
}
