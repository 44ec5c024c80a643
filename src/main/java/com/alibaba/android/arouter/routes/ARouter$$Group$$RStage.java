/*
 * Registers group "rstage" into the caller's map with one ACTIVITY route and one PROVIDER route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.switcher.activity.RSwitcherStageActivity;
import com.welreria.switcher.provider.SwitcherServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$RStage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stage page declares a single parameter, subIndex, mapped to 8; the switcher service
    // below passes null instead.
    atlas.put("/RStage/showSwitchStagePage", RouteMeta.build(RouteType.ACTIVITY, RSwitcherStageActivity.class, "/rstage/showswitchstagepage", "rstage", new HashMap<String, Integer>() {{put("subIndex", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/RStage/switcherService", RouteMeta.build(RouteType.PROVIDER, SwitcherServiceImpl.class, "/rstage/switcherservice", "rstage", null, -1, Integer.MIN_VALUE));
  }
}
