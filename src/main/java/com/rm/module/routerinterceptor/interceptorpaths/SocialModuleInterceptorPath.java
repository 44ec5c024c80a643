/*
 * Supplies one route path whose flag is false rather than true.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import com.rm.module.routerinterceptor.interceptorinterface.IRouterInterceptorInit;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SocialModuleInterceptorPath implements IRouterInterceptorInit {
    private static final Map<String, Boolean> ROUTER_PATHS_MAP = new HashMap<String, Boolean>() {
        {
            // A key present with false differs from an absent key, and RouterInitializer's putAll
            // keeps the false value as it is.
            put("/RWNews/showEditPersonalInfoPage", false);
        }
    };

    @Inject
    public SocialModuleInterceptorPath() {
    }

    @Override
    public Map<String, Boolean> getLoginInterceptorPaths() {
        return ROUTER_PATHS_MAP;
    }
}
