/*
 * Supplies the extras key names LoginInterceptor reads and gathers redirect routes. Each
 * registered service name is resolved through RouterManager, and if it is a
 * RouterPathReplaceService, its path map is merged into the shared static table.
 */
package com.rm.module.routerinterceptor.provider.impl;

import android.content.Context;
import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.RouterPathReplaceService;
import com.rm.lib.res.r.route.interceptor.IRouterInterceptorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouterInterceptorServiceImpl implements IRouterInterceptorService {

    /**
     * Static and public, so every instance and any caller share one table. A later registration
     * overwrites existing keys.
     */
    public static Map<String, String> ROUTE_COMPATIBLE_BUSINESS = new HashMap<>();

    private List<String> redirectPaths = new ArrayList<>();


    @Override
    public RouterExtras getRouterExtras() {
        // Returns a new object on each call, but the key names are constant.
        return new RouterExtras() {
            @Override
            public String getNeedLoginKey() {
                return "needLogin";
            }

            @Override
            public String getLoginContinueBusinessKey() {
                return "continueToBusinessPage";
            }
        };
    }

    @Override
    public void registerRedirectPathService(String redirectServiceName) {
        // The name is recorded before lookup, so a name whose service is missing or of another
        // type is never tried again. Registering "a" twice merges its map only once.
        if (!redirectPaths.contains(redirectServiceName)) {
            redirectPaths.add(redirectServiceName);
            if (!TextUtils.isEmpty(redirectServiceName)) {
                Object object = RouterManager.getInstance().getService(redirectServiceName);
                if (object != null && object instanceof RouterPathReplaceService) {
                    Map<String, String> routeMap = ((RouterPathReplaceService) object).getRedirectRouterPath();
                    // Null or empty maps are skipped.
                    if (routeMap != null && routeMap.size() > 0) {
                        ROUTE_COMPATIBLE_BUSINESS.putAll(routeMap);
                    }
                }
            }
        }
    }

    public List<String> getRedirectPaths() {
        return redirectPaths;
    }

    @Override
    public void init(Context context) {

    }

}
