/*
 * Builds a page-view analytics event for an H5 browser page. The map gets the page name, the
 * platform, the page type and the user id, and is passed to the routed analytics service. If no
 * analytics service is registered, the event is silently dropped.
 */
package com.rm.module.browser.util;

import android.app.Activity;
import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;

import java.util.HashMap;
import java.util.Map;

/**
 * 浏览页面gio工具类
 * */

public class BrowserGioUtil {

    public static void onBrowserPageGio(Activity activity, String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("Pagename_pvar", pageName);
        addCommonParams(map);
        IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
        if (iGioService != null) {
            iGioService.onPage(activity, map);
        }
    }

    /**
     * The user id comes from the login service. A missing service or an empty id records a fixed
     * not-logged-in label instead, so the key is always present.
     */
    private static void addCommonParams(Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("application_var", "安卓");
        map.put("pagetype_pvar", "H5");
        ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        if (iLoginService != null && !TextUtils.isEmpty(iLoginService.getUserId())) {
            map.put("userid_var", iLoginService.getUserId());
        } else {
            map.put("userid_var", "未登录用户");
        }
    }

}
