/*
 * Reports page views to the analytics service that RouterManager returns, with one entry point for
 * activities and one for fragments. Each builds a props map of page name and page type, adds the
 * shared platform label and user id, then hands the map to IGioService.onPage. Nothing is sent
 * when the page owner is null or no IGioService is registered.
 */
package com.welreria.point.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;

import java.util.HashMap;
import java.util.Map;

public class PointGioUtils {
    
    public static void onActivityPageGio(Activity activity, String pageName, String pageType) {
        if (activity == null) {
            return;
        }
        HashMap<String, String> currentProps = new HashMap<>();
        // Null or empty values become empty strings, so both keys are always present; a null
        // pageName yields page_pvar = "".
        currentProps.put("page_pvar", TextUtils.isEmpty(pageName) ? "" : pageName );
        currentProps.put("pageType_pvar", TextUtils.isEmpty(pageType) ? "" : pageType );
        addCommonPageParams(currentProps);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onPage(activity, currentProps);
        }
    }

    public static void onFragmentPageGio(Fragment fragment, String pageName, String pageType) {
        if (fragment == null) {
            return;
        }
        HashMap<String, String> currentProps = new HashMap<>();
        currentProps.put("page_pvar", TextUtils.isEmpty(pageName) ? "" : pageName );
        currentProps.put("pageType_pvar", TextUtils.isEmpty(pageType) ? "" : pageType );
        addCommonPageParams(currentProps);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onPage(fragment, currentProps);
        }
    }

    /**
     * Writes into the caller's map in place: a fixed platform label, plus the login service's user
     * id, or a fixed placeholder when no login service is registered or the id is empty.
     */
    private static void addCommonPageParams(Map<String, String> params) {
        if (params == null){
            params = new HashMap<String,String>();
        }
        params.put("application_var", "安卓");
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        params.put("username_var", (loginService != null && !TextUtils.isEmpty(loginService.getUserId()))? loginService.getUserId() : "未登录用户");
    }

}
