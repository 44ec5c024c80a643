/*
 * Contributes no login-interception paths, because its static map is an empty anonymous HashMap
 * subclass.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import com.rm.module.routerinterceptor.interceptorinterface.IRouterInterceptorInit;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VehicleModuleInterceptorPath implements IRouterInterceptorInit {
    private static final Map<String, Boolean> ROUTER_PATHS_MAP = new HashMap<String, Boolean>() {
    };

    @Inject
    public VehicleModuleInterceptorPath() {
    }

    @Override
    public Map<String, Boolean> getLoginInterceptorPaths() {
        // Returns one shared empty map, which RouterInitializer ignores through its size check.
        return ROUTER_PATHS_MAP;
    }
}
