/*
 * Registers the rrouterinterceptormodule group with three provider entries, for
 * CompatibleReplaceRouteService, RouterInterceptorServiceImpl and RouterLoginServiceImpl. Each is
 * keyed by its mixed-case path and stores the lowercased path and group. None declares a parameter
 * map, and all use priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rm.module.routerinterceptor.backup.CompatibleReplaceRouteService;
import com.rm.module.routerinterceptor.provider.impl.RouterInterceptorServiceImpl;
import com.rm.module.routerinterceptor.provider.impl.RouterLoginServiceImpl;

import java.util.Map;

public class ARouter$$Group$$RRouterInterceptorModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The route path does not follow the class name: this key ends in replacePathService while its
    // target is CompatibleReplaceRouteService.
    atlas.put("/RRouterInterceptorModule/replacePathService", RouteMeta.build(RouteType.PROVIDER, CompatibleReplaceRouteService.class, "/rrouterinterceptormodule/replacepathservice", "rrouterinterceptormodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/RRouterInterceptorModule/routerInterceptorService", RouteMeta.build(RouteType.PROVIDER, RouterInterceptorServiceImpl.class, "/rrouterinterceptormodule/routerinterceptorservice", "rrouterinterceptormodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/RRouterInterceptorModule/routerLoginService", RouteMeta.build(RouteType.PROVIDER, RouterLoginServiceImpl.class, "/rrouterinterceptormodule/routerloginservice", "rrouterinterceptormodule", null, -1, Integer.MIN_VALUE));
  }
}
