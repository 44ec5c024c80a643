/*
 * Registers the scan module's route provider and scan service with ARouter, both in group
 * RScanUnification and keyed by the interface names callers look up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alnetor.module.scanqrcode.service.ScanQrCodeRouteImpl;
import com.alnetor.module.scanqrcode.service.ScanQrCodeServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_scanqrcode implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.route.scan.ScanQrCodeRouteProvider", RouteMeta.build(RouteType.PROVIDER, ScanQrCodeRouteImpl.class, "/RScanUnification/routeImpl", "RScanUnification", null, -1, -2147483648));
    // A lookup by type builds a postcard from this path and group, so both must stay in step with
    // the routes registered for group RScanUnification.
    providers.put("com.rm.lib.res.r.provider.ScanService", RouteMeta.build(RouteType.PROVIDER, ScanQrCodeServiceImpl.class, "/RScanUnification/serviceImpl", "RScanUnification", null, -1, -2147483648));
  }
}
