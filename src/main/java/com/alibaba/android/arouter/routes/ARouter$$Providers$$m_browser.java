/*
 * Registers four providers of the RWebView group, pairing each service name under com.rm.lib.res.r
 * with its implementation in the browser module. All four paths share the /RWebView prefix and the
 * RWebView group string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.rm.module.browser.provider.WebViewEventManagerProviderImpl;
import com.rm.module.browser.service.BrowserRouteProviderImpl;
import com.rm.module.browser.service.BrowserServiceImpl;
import com.rm.module.browser.service.ScanQRMessageManager;

import java.util.Map;

public class ARouter$$Providers$$m_browser implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.route.browser.BrowserRouteProvider", RouteMeta.build(RouteType.PROVIDER, BrowserRouteProviderImpl.class, "/RWebView/RouteConstants", "RWebView", null, -1, -2147483648));
    // ScanQRMessageManager has no Impl suffix, yet it fills the ScanQRCodeEventManager name in the
    // same way; its path has three segments, and only the first is used as the group.
    providers.put("com.rm.lib.res.r.provider.ScanQRCodeEventManager", RouteMeta.build(RouteType.PROVIDER, ScanQRMessageManager.class, "/RWebView/scanQRCode/message", "RWebView", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.BrowserService", RouteMeta.build(RouteType.PROVIDER, BrowserServiceImpl.class, "/RWebView/service", "RWebView", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.WebViewEventManagerProvider", RouteMeta.build(RouteType.PROVIDER, WebViewEventManagerProviderImpl.class, "/RWebView/webviewEventManagerProviderImpl", "RWebView", null, -1, -2147483648));
  }
}
