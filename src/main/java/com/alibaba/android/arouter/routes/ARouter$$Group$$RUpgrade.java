/*
 * Registers two PROVIDER routes in group "rupgrade" into the caller's map, one for upgrade
 * configuration and one for the upgrade service. Neither has a parameter table, and both use
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.upgrade.provider.UpgradeConfigProviderImpl;
import com.welreria.upgrade.provider.UpgradeProviderImpl;

import java.util.Map;

public class ARouter$$Group$$RUpgrade implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/RUpgrade/upgradeConfig", RouteMeta.build(RouteType.PROVIDER, UpgradeConfigProviderImpl.class, "/rupgrade/upgradeconfig", "rupgrade", null, -1, Integer.MIN_VALUE));
    atlas.put("/RUpgrade/upgradeService", RouteMeta.build(RouteType.PROVIDER, UpgradeProviderImpl.class, "/rupgrade/upgradeservice", "rupgrade", null, -1, Integer.MIN_VALUE));
  }
}
