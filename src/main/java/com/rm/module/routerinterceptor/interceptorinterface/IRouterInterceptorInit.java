/*
 * Contract for a source of route paths, each mapped to a Boolean flag.
 */
package com.rm.module.routerinterceptor.interceptorinterface;

import java.util.Map;

public interface IRouterInterceptorInit {
    /**
     * 返回需要登录拦截处理的路由路径
     */
    Map<String, Boolean> getLoginInterceptorPaths();
}
