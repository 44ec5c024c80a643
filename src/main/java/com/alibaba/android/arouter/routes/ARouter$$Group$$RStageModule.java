/*
 * Registers three PROVIDER routes in group "rstagemodule" into the caller's map, none with
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.switcher.provider.HomeWebViewProcessProviderImpl;
import com.welreria.switcher.provider.StageServiceImpl;
import com.welreria.switcher.provider.SwitcherRouterProviderImpl;

import java.util.Map;

public class ARouter$$Group$$RStageModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These targets sit in the same switcher package as the "rstage" routes, but they carry the
    // group name "rstagemodule" and their keys start with /RStageModule/.
    atlas.put("/RStageModule/stageConstants", RouteMeta.build(RouteType.PROVIDER, SwitcherRouterProviderImpl.class, "/rstagemodule/stageconstants", "rstagemodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/RStageModule/stageServicePage", RouteMeta.build(RouteType.PROVIDER, StageServiceImpl.class, "/rstagemodule/stageservicepage", "rstagemodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/RStageModule/webViewProcessProviderImpl", RouteMeta.build(RouteType.PROVIDER, HomeWebViewProcessProviderImpl.class, "/rstagemodule/webviewprocessproviderimpl", "rstagemodule", null, -1, Integer.MIN_VALUE));
  }
}
