/*
 * Registers RepairRouteProviderImpl as the provider for the RepairRouteProvider name in the
 * RRepairModule group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.appointrepair.provider.RepairRouteProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$m_appointrepair implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group in the path, RRepairModule, differs from this file's m_appointrepair suffix;
    // ARouter groups routes by the path segment, not by the file name.
    providers.put("com.rm.lib.res.r.route.supervipservice.RepairRouteProvider", RouteMeta.build(RouteType.PROVIDER, RepairRouteProviderImpl.class, "/RRepairModule/AppointRepairInitProvider", "RRepairModule", null, -1, -2147483648));
  }
}
