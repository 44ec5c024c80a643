/*
 * Registers the router-interceptor module's three providers, one of them under ARouter's own
 * PathReplaceService key. ARouter's path replacement and the app's interceptor and login services
 * therefore resolve to these classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.rm.module.routerinterceptor.backup.CompatibleReplaceRouteService;
import com.rm.module.routerinterceptor.provider.impl.RouterInterceptorServiceImpl;
import com.rm.module.routerinterceptor.provider.impl.RouterLoginServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$m_routeinterceptor implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is ARouter's PathReplaceService interface, so ARouter fetches this implementation by
    // type when it builds a navigation and can rewrite paths before they are looked up.
    providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", RouteMeta.build(RouteType.PROVIDER, CompatibleReplaceRouteService.class, "/RRouterInterceptorModule/replacePathService", "RRouterInterceptorModule", null, -1, -2147483648));
    providers.put("com.rm.lib.res.r.route.interceptor.IRouterInterceptorService", RouteMeta.build(RouteType.PROVIDER, RouterInterceptorServiceImpl.class, "/RRouterInterceptorModule/routerInterceptorService", "RRouterInterceptorModule", null, -1, -2147483648));
    // Here the key names an interface inside this module's own package rather than the shared
    // resource library.
    providers.put("com.rm.module.routerinterceptor.provider.RouterLoginService", RouteMeta.build(RouteType.PROVIDER, RouterLoginServiceImpl.class, "/RRouterInterceptorModule/routerLoginService", "RRouterInterceptorModule", null, -1, -2147483648));
  }
}
