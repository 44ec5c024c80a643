/*
 * Registers four providers from one module: three in the RGioService group, and
 * DeepLinkServiceImpl in a separate RDeepLinkService group. Each key is the name of the type that
 * the implementation is requested by.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.gio.provider.DeepLinkServiceImpl;
import com.welreria.gio.provider.GIOInitRouterProviderImpl;
import com.welreria.gio.provider.GIOSenderServiceImpl;
import com.welreria.gio.provider.TrackWebViewMonitorImpl;

import java.util.Map;

public class ARouter$$Providers$$m_gio implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.route.gio.GioInitRouterProvider", RouteMeta.build(RouteType.PROVIDER, GIOInitRouterProviderImpl.class, "/RGioService/initRouterPathService", "RGioService", null, -1, -2147483648));
    // The key is IGioService but the class is GIOSenderServiceImpl, so callers must ask for the
    // IGioService name; only the key string is compared, so the class's own name plays no part in
    // the lookup.
    providers.put("com.rm.lib.res.r.provider.IGioService", RouteMeta.build(RouteType.PROVIDER, GIOSenderServiceImpl.class, "/RGioService/trackService", "RGioService", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.ITrackWebViewMonitor", RouteMeta.build(RouteType.PROVIDER, TrackWebViewMonitorImpl.class, "/RGioService/webViewTrackService", "RGioService", null, -1, -2147483648));
    // Because this entry's group differs from the three above, path lookups under
    // /RDeepLinkService resolve through the RDeepLinkService group, not RGioService.
    providers.put("com.rm.lib.res.r.provider.DeepLinkService", RouteMeta.build(RouteType.PROVIDER, DeepLinkServiceImpl.class, "/RDeepLinkService/deepLinkService", "RDeepLinkService", null, -1, -2147483648));
  }
}
