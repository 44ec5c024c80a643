/*
 * Registers one provider for the online-service module, mapping the router provider interface name
 * to OnlineServiceRouterProviderImpl under path /ROnlineService/onlineServiceProvider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.onlineservice.provider.OnlineServiceRouterProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$m_onlineservice implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // If the interface is renamed, this string key must change with it, or lookup by type no
    // longer finds the entry.
    providers.put("com.rm.lib.res.r.route.onlineservice.OnlineServiceRouterProvider", RouteMeta.build(RouteType.PROVIDER, OnlineServiceRouterProviderImpl.class, "/ROnlineService/onlineServiceProvider", "ROnlineService", null, -1, -2147483648));
  }
}
