/*
 * Registers three providers. Two share the RBenefitsModule group, while RWBenefitsServiceImpl sits
 * in its own RWBenefitsModule group, so one module feeds two path groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.benefits.provider.BenefitsInit;
import com.welreria.benefits.provider.BenefitsRouteImpl;
import com.welreria.benefits.provider.RWBenefitsServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_benefits implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.route.supervipservice.BenefitsRouteProvider", RouteMeta.build(RouteType.PROVIDER, BenefitsRouteImpl.class, "/RBenefitsModule/BenefitsConstant", "RBenefitsModule", null, -1, -2147483648));
    // Keyed by BenefitsInit's own class name rather than a separate service type, so by-class
    // lookups must name BenefitsInit.
    providers.put("com.welreria.benefits.provider.BenefitsInit", RouteMeta.build(RouteType.PROVIDER, BenefitsInit.class, "/RBenefitsModule/BenefitsProvider", "RBenefitsModule", null, -1, -2147483648));
    // The group RWBenefitsModule matches the first segment of this path, as ARouter requires, even
    // though it differs from the group of the two entries above.
    providers.put("com.rm.lib.res.r.provider.RWBenefitsService", RouteMeta.build(RouteType.PROVIDER, RWBenefitsServiceImpl.class, "/RWBenefitsModule/providerService", "RWBenefitsModule", null, -1, -2147483648));
  }
}
