/*
 * Reports page views to the GIO service for an activity or a fragment. Both entry points build the
 * same parameter map, with "" replacing missing page names, then addCommonPageParams adds a
 * platform label and either the user id or a fixed placeholder before the map goes to the service
 * found through RouterManager. Nothing is sent when the page object is null or no service is
 * registered.
 */
package com.welreria.login.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;

import java.util.HashMap;
import java.util.Map;

/**GIO 页面统计
 *
 *
 */
public class LoginGioUtils {

    /**页面浏览
     * @param activity                 当前Activity
     * @param currentPageName          GIO页面名称-代表当前页面
     * @param previousPageName         GIO页面类型参数
     */
    public static void onActivityPageGio(Activity activity , String currentPageName , String previousPageName){
        if (activity == null){
            return;
        }
        Map<String,String> params = new HashMap<>();
        // Null or empty names become "" so the map never holds null values.
        params.put("page_pvar" , TextUtils.isEmpty(currentPageName) ? "" : currentPageName);
        params.put("pageType_pvar" , TextUtils.isEmpty(previousPageName) ? "" : previousPageName);
        addCommonPageParams(params);
        // The service is looked up on every call, so one registered later is still found; a null
        // result skips the report.
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null) {
            gioService.onPage(activity, params);
        }
    }

    /**页面浏览
     * @param fragment                 当前fragment
     * @param currentPageName          GIO页面名称-代表当前页面
     * @param previousPageName         GIO页面类型参数
     */
    public static void onFragmentPageGio(Fragment fragment , String currentPageName , String previousPageName){
        if (fragment == null){
            return;
        }
        // Same flow as the activity variant; only the onPage overload receiving the map differs.
        Map<String,String> params = new HashMap<>();
        params.put("page_pvar" , TextUtils.isEmpty(currentPageName) ? "" : currentPageName);
        params.put("pageType_pvar" , TextUtils.isEmpty(previousPageName) ? "" : previousPageName);
        addCommonPageParams(params);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if(gioService!=null) {
            gioService.onPage(fragment, params);
        }
    }

    private static void addCommonPageParams(Map<String,String> params)
    {
        if(params == null){
            params = new HashMap<>();
        }
        params.put("application_var" , "安卓");
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        String accountValue = "未登录用户";
        // A missing login service or an empty user id keeps the placeholder label, so a logged-out
        // session is reported under that fixed value instead of an id.
        if (loginService!=null && !TextUtils.isEmpty(loginService.getUserId())){
            accountValue = loginService.getUserId();
            //已经登录了
        }
        params.put("username_var" , accountValue);

    }

}
