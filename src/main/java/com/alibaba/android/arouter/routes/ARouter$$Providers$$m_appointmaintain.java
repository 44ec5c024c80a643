/*
 * Registers three providers for the RMaintainModule group, each built as RouteType.PROVIDER and
 * keyed by the class name a caller looks it up by. Two keys name types in com.rm.lib.res packages,
 * while the MaintainInit entry is keyed by the implementation's own name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.appointmaintain.provider.MaintainInit;
import com.welreria.appointmaintain.provider.MaintainOrderListPayHandlerServiceImpl;
import com.welreria.appointmaintain.provider.MaintainRouteProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$m_appointmaintain implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.rm.lib.res.r.provider.OrderListPayHandlerService", RouteMeta.build(RouteType.PROVIDER, MaintainOrderListPayHandlerServiceImpl.class, "/RMaintainModule/orderListPayInterceptProvider", "RMaintainModule", null, -1, -2147483648));
    // Because this key is MaintainInit's own class name, a by-class lookup must ask for
    // MaintainInit itself rather than some other type it implements.
    providers.put("com.welreria.appointmaintain.provider.MaintainInit", RouteMeta.build(RouteType.PROVIDER, MaintainInit.class, "/RMaintainModule/reservationMaintainInitProvider", "RMaintainModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.route.supervipservice.MaintainRouteToRProvider", RouteMeta.build(RouteType.PROVIDER, MaintainRouteProviderImpl.class, "/RMaintainModule/reservationProviderConstants", "RMaintainModule", null, -1, -2147483648));
  }
}
