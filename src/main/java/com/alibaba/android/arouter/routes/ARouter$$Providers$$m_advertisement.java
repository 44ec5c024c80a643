/*
 * Registers AdServiceImpl as the provider behind the AdService type name, in the Advertisement
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.rm.module.advertisement.provider.AdServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_advertisement implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Provider entries are keyed by the fully qualified name of the requested type, which ARouter
    // uses to find the implementation when a service is asked for by class; the path gives a
    // second way to reach it.
    providers.put("com.rm.lib.res.r.provider.AdService", RouteMeta.build(RouteType.PROVIDER, AdServiceImpl.class, "/Advertisement/advertisementService", "Advertisement", null, -1, -2147483648));
  }
}
