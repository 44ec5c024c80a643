/*
 * Registers six providers for the service/VIP modules across four groups: RServiceModules,
 * RServiceModule, R2ServiceModule and RPushVIPServiceModule. The entries cover home-screen init, a
 * web JS processor, route constants, VIP init, an R service and a push handler, and each is put
 * straight into the given map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.welreria.provider.push.businessjump.PushVipServiceServiceImpl;
import com.welreria.supervipservice.provider.RServiceImpl;
import com.welreria.supervipservice.provider.ServiceInit;
import com.welreria.supervipservice.provider.ServiceMainHomeInitProviderImpl;
import com.welreria.supervipservice.provider.ServiceProcess;
import com.welreria.supervipservice.provider.ServiceRouteImpl;

import java.util.Map;

public class ARouter$$Providers$$m_supervipservice implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group RServiceModules differs from RServiceModule below by one letter; each must match the
    // first segment of its own path.
    providers.put("com.rm.lib.res.r.provider.InitOnHomeActivityCreatedProvider", RouteMeta.build(RouteType.PROVIDER, ServiceMainHomeInitProviderImpl.class, "/RServiceModules/serviceMainHomeRouterService", "RServiceModules", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.IRWWebJSProcessor", RouteMeta.build(RouteType.PROVIDER, ServiceProcess.class, "/RServiceModules/serviceShopWebViewProcessService", "RServiceModules", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.route.supervipservice.ServiceVipRouteProvider", RouteMeta.build(RouteType.PROVIDER, ServiceRouteImpl.class, "/RServiceModule/ServiceConstants", "RServiceModule", null, -1, -2147483648));
    // The key is ServiceInit's own class name, so callers fetch it by the implementation class
    // itself.
    providers.put("com.welreria.supervipservice.provider.ServiceInit", RouteMeta.build(RouteType.PROVIDER, ServiceInit.class, "/RServiceModule/SuperVipInitProvider", "RServiceModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.provider.ServiceVipRService", RouteMeta.build(RouteType.PROVIDER, RServiceImpl.class, "/R2ServiceModule/providerService", "R2ServiceModule", null, -1, -2147483648));
    // The message-center group also registers this key; when both groups fill one map, the later
    // loadInto wins, and only one implementation is returned for PushBusinessHandlerService.
    providers.put("com.rm.lib.res.r.provider.PushBusinessHandlerService", RouteMeta.build(RouteType.PROVIDER, PushVipServiceServiceImpl.class, "/RPushVIPServiceModule/vipServiceProvider", "RPushVIPServiceModule", null, -1, -2147483648));
  }
}
