/*
 * Registers the login module's two provider implementations with ARouter, keyed by interface name,
 * so callers can fetch them by type; loadInto only writes into the map it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.login.LoginServiceImpl;
import com.welreria.login.provider.LoginRouterProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$m_login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must equal the interface's fully qualified name, because ARouter's lookup by type
    // searches this map by class name; the path's first segment matches the group "RLogin".
    providers.put("com.rm.lib.res.r.route.login.LoginRouteProvider", RouteMeta.build(RouteType.PROVIDER, LoginRouterProviderImpl.class, "/RLogin/loginConstants", "RLogin", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.ILoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/RLogin/loginService", "RLogin", null, -1, -2147483648));
  }
}
