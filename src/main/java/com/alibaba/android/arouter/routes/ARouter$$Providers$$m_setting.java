/*
 * Registers the user-setting module's router provider and setting service, both in group
 * RUserSetting, keyed by the interface names callers look up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.setting.provider.SettingProviderImpl;
import com.welreria.setting.provider.SettingRouterProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$m_setting implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path ends in settingConstants even though the class is a router provider; the path is
    // only a route string and need not match the class name.
    providers.put("com.rm.lib.res.r.route.setting.SettingRouterProvider", RouteMeta.build(RouteType.PROVIDER, SettingRouterProviderImpl.class, "/RUserSetting/settingConstants", "RUserSetting", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.SettingService", RouteMeta.build(RouteType.PROVIDER, SettingProviderImpl.class, "/RUserSetting/settingService", "RUserSetting", null, -1, -2147483648));
  }
}
