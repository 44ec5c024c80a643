/*
 * Registers the splash module's one provider, mapping the push app service interface to
 * PushAppServiceImpl in group RSplashService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.splash.provider.PushAppServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_splash implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // If this key is missing or misspelled, lookup by type for PushAppService finds no provider
    // and returns null.
    providers.put("com.rm.lib.res.r.provider.PushAppService", RouteMeta.build(RouteType.PROVIDER, PushAppServiceImpl.class, "/RSplashService/appApiServiceImpl", "RSplashService", null, -1, -2147483648));
  }
}
