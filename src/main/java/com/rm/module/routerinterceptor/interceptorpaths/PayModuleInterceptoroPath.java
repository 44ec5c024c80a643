/*
 * Supplies the two pay-page route paths for login interception, both flagged true.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import com.rm.module.routerinterceptor.interceptorinterface.IRouterInterceptorInit;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PayModuleInterceptoroPath implements IRouterInterceptorInit {
    private static final Map<String, Boolean> ROUTER_LOGIN_PATHS_MAP = new HashMap<String, Boolean>() {
        {
            // Both keys end in /R, the same suffix as Constant.BRAND_LAST_CHAR_R, so the same path
            // without that suffix is a different key.
            put("/RPay/showPayWayPage/R", true);
            put("/RPay/showPayResultPage/R", true);
        }
    };

    @Inject
    public PayModuleInterceptoroPath() {
    }

    @Override
    public Map<String, Boolean> getLoginInterceptorPaths() {
        return ROUTER_LOGIN_PATHS_MAP;
    }
}
