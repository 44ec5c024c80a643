/*
 * Registers the upgrade module's config provider and upgrade service, both in group RUpgrade,
 * keyed by the names used to look them up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.upgrade.provider.UpgradeConfigProviderImpl;
import com.welreria.upgrade.provider.UpgradeProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$m_upgrade implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key names a type in this module's own provider package rather than the shared
    // com.rm.lib.res package that the other entry uses.
    providers.put("com.welreria.upgrade.provider.UpgradeConfigProvider", RouteMeta.build(RouteType.PROVIDER, UpgradeConfigProviderImpl.class, "/RUpgrade/upgradeConfig", "RUpgrade", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.UpgradeProvider", RouteMeta.build(RouteType.PROVIDER, UpgradeProviderImpl.class, "/RUpgrade/upgradeService", "RUpgrade", null, -1, -2147483648));
  }
}
