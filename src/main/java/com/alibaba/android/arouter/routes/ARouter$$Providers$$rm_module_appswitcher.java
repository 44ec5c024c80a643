/*
 * Adds four provider entries for the switcher and stage services to the provider map, each mapping
 * a type name to its implementing class, route path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.switcher.provider.HomeWebViewProcessProviderImpl;
import com.welreria.switcher.provider.StageServiceImpl;
import com.welreria.switcher.provider.SwitcherRouterProviderImpl;
import com.welreria.switcher.provider.SwitcherServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$rm_module_appswitcher implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.provider.SwitcherService", RouteMeta.build(RouteType.PROVIDER, SwitcherServiceImpl.class, "/RStage/switcherService", "RStage", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider", RouteMeta.build(RouteType.PROVIDER, SwitcherRouterProviderImpl.class, "/RStageModule/stageConstants", "RStageModule", null, -1, -2147483648));
    // The key names com.welreria.switcher.provider.StageService, a type outside the com.rm.lib.res
    // packages used by the other keys here, so lookups must use that exact name.
    providers.put("com.welreria.switcher.provider.StageService", RouteMeta.build(RouteType.PROVIDER, StageServiceImpl.class, "/RStageModule/stageServicePage", "RStageModule", null, -1, -2147483648));
    // The m_vehicle_main group shares the IRWWebJSProcessor key, so whichever put runs last on the
    // same map wins.
    providers.put("com.rm.lib.res.r.provider.IRWWebJSProcessor", RouteMeta.build(RouteType.PROVIDER, HomeWebViewProcessProviderImpl.class, "/RStageModule/webViewProcessProviderImpl", "RStageModule", null, -1, -2147483648));
  }
}
