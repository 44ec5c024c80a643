/*
 * Supplies message-center, chat and online-service route paths for login interception, held in one
 * static map shared by all instances.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import com.rm.module.routerinterceptor.interceptorinterface.IRouterInterceptorInit;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MessageCenterInterceptorPath implements IRouterInterceptorInit {
    /**
     * Double-brace initialization: an anonymous HashMap subclass whose instance initializer runs
     * the puts once at class load, and every entry maps to true.
     */
    private static final Map<String, Boolean> ROUTER_PATHS_MAP = new HashMap<String, Boolean>() {
        {
            // Pages appear under both the RWMessageCenter and RMessageCenter groups, so each
            // variant needs its own key.
            put("/RWMessageCenter/showMessageCenterPage", true);
            put("/RMessageCenter/showMessageCenterPage", true);

            put("/RWMessageCenter/showSystemMessagePage", true);
            put("/RWMessageCenter/showOrderMessagePage", true);
            put("/RWMessageCenter/showActivityMessagePage", true);

            put("/RMessageCenter/showSystemMessagePage", true);
            put("/RMessageCenter/showOrderMessagePage", true);
            put("/RMessageCenter/showActivityMessagePage", true);

            put("/RWRMCarChat/showHomeInfoPage", true);

            put("/ROnlineService/showOnlineServicePage", true);

        }
    };

    @Inject
    public MessageCenterInterceptorPath() {
    }

    @Override
    public Map<String, Boolean> getLoginInterceptorPaths() {
        return ROUTER_PATHS_MAP;
    }
}
