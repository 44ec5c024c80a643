/*
 * Registers a fragment route, not an activity, so "/MineModule/MineService" resolves to
 * RMineHomeTabFragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alnetor.module.mine.biz.tab.view.RMineHomeTabFragment;

import java.util.Map;

public class ARouter$$Group$$MineModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra Integer.MIN_VALUE match the other routes in these groups, and the
    // parameter map is null.
    atlas.put("/MineModule/MineService", RouteMeta.build(RouteType.FRAGMENT, RMineHomeTabFragment.class, "/minemodule/mineservice", "minemodule", null, -1, -2147483648));
  }
}
