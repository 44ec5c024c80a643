/*
 * Registers the six RMIM, sales-consultant and car-chat providers, all in group RCounselor. A
 * lookup by type name can then map each key to its RouteMeta and implementing class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.im.RMIMInitService;
import com.welreria.im.provider.RMIMCarChatServiceImpl;
import com.welreria.im.provider.RMIMCounselorRouterProviderImpl;
import com.welreria.im.provider.RMIMHomeInitProviderImpl;
import com.welreria.im.provider.RWSalesManagerMessageServiceImpl;
import com.welreria.im.provider.SalesConsultantServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$rm_module_im implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The m_vehicle_main group also writes the InitOnHomeActivityCreatedProvider key. On a shared
    // map only the later of the two puts survives, so load order decides which class a lookup
    // returns.
    providers.put("com.rm.lib.res.r.provider.InitOnHomeActivityCreatedProvider", RouteMeta.build(RouteType.PROVIDER, RMIMHomeInitProviderImpl.class, "/RCounselor/HomeCreatedRMIMService", "RCounselor", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.SalesConsultantService", RouteMeta.build(RouteType.PROVIDER, SalesConsultantServiceImpl.class, "/RCounselor/RMIMSalesConsultantService", "RCounselor", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.RWSalesManagerMessageService", RouteMeta.build(RouteType.PROVIDER, RWSalesManagerMessageServiceImpl.class, "/RCounselor/RMIMSalesMessageService", "RCounselor", null, -1, -2147483648));
    // This entry is keyed by the RMIMInitService class itself, which is also the destination, so
    // lookups must name this concrete class.
    providers.put("com.welreria.im.RMIMInitService", RouteMeta.build(RouteType.PROVIDER, RMIMInitService.class, "/RCounselor/RMIMService", "RCounselor", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.CarChatService", RouteMeta.build(RouteType.PROVIDER, RMIMCarChatServiceImpl.class, "/RCounselor/rmimProvider", "RCounselor", null, -1, -2147483648));
    // Every path in this group starts with /RCounselor/, so the path segment after it is what
    // tells the six routes apart.
    providers.put("com.rm.lib.res.r.route.im.RMIMRouterProvider", RouteMeta.build(RouteType.PROVIDER, RMIMCounselorRouterProviderImpl.class, "/RCounselor/rmimRouter", "RCounselor", null, -1, -2147483648));
  }
}
