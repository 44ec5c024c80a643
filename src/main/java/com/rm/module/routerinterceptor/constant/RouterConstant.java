/*
 * Route path strings for three provider services; all share the /RRouterInterceptorModule first
 * segment, so renaming that module means editing each one.
 */
package com.rm.module.routerinterceptor.constant;

public interface RouterConstant {
    /**
     * RRouterInterceptorModule 拦截员服务
     */
    String PROVIDER_ROUTER_INTERCEPTOR_SERVICE = "/RRouterInterceptorModule/routerInterceptorService";

    /**
     * RRouterInterceptorModule 路由管理服务
     */
    String PROVIDER_ROUTER_MANAGER_SERVICE = "/RRouterInterceptorModule/routerLoginService";

    /**
     * RRouterInterceptorModule 路径替换服务
     */
    String PROVIDER_REPLACE_PATH_SERVICE = "/RRouterInterceptorModule/replacePathService";
}
