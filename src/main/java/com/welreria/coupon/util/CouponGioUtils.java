/*
 * Builds GIO event and page reports for the coupon screens and hands them to the IGioService found
 * through the router, dropping a report silently when that service is absent. Each public method
 * fills a fresh HashMap with its own keys and then adds shared keys through a private helper.
 * Events also get a page name, platform and user, while page reports get only platform and user.
 * An empty or null page name or type is sent as an empty string rather than left out.
 */
package com.welreria.coupon.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.coupon.widget.CouponListView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description GIO埋点工具类
 */
public class CouponGioUtils {
    /**
     * Event GIO 上报
     */
    public static void onCouponEventGio(String eventId, String pitname_var) {
        // A null or empty event id ends the call before any service lookup, so nothing is
        // reported.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The common keys go in first, so pitname_var is the only key that varies per call.
        addCouponCommonParams(map);
        map.put("pitname_var", pitname_var);
        IGioService service = RouterManager.getInstance().getService(IGioService.class);
        if (service != null) {
            service.onEvent(eventId, map);
        }
    }

    public static void onMyCouponEventGio(int couponStatus) {
        String eventId;
        String pitname_var;
        // Any status other than PLATFORM_COUPON_STATES_CODE (9), including
        // STORE_COUPON_STATES_CODE (0), is reported as the store coupon click. For example, a
        // status of 9 sends R_Platformcoupon_Click.
        if (couponStatus == CouponListView.PLATFORM_COUPON_STATES_CODE){
            eventId = "R_Platformcoupon_Click";
            pitname_var = "【我的优惠券】平台优惠券按钮点击";
        }else{
            eventId = "R_Storecoupon_Click";
            pitname_var = "【我的优惠券】店铺优惠券按钮点击";
        }
        onCouponEventGio(eventId, pitname_var);
    }

    /**
     * GIO通用页面参数埋点
     */
    private static void addCouponCommonParams(@Nullable Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("pagename_var", "我的优惠券");
        params.put("application_var", "安卓");
        ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        // The fixed not-logged-in label is used when the login service is missing or its user id
        // is null or empty; otherwise the real id is sent.
        params.put("username_var",
                (iLoginService == null || TextUtils.isEmpty(iLoginService.getUserId())) ? "未登录用户" : iLoginService.getUserId());
    }

    /**
     * 页面 GIO 上报，无法处理复用 fragment，因为复用 fragment 在 GIO 的每个 activity 上都存在重复
     * 其他页面无需指定pageName和pageType，传null
     */
    public static void onActivityPageGio(@Nullable Activity activity,
                                         @Nullable String pageName, @Nullable String pageType) {
        if (activity == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Null and empty both become "", so the key is always present in the page report.
        map.put("page_pvar", TextUtils.isEmpty(pageName) ? "" : pageName);
        map.put("pageType_pvar", TextUtils.isEmpty(pageType) ? "" : pageType);
        addCommonPageParams(map);
        IGioService service = RouterManager.getInstance().getService(IGioService.class);
        if (service != null) {
            service.onPage(activity, map);
        }
    }

    /**
     * 页面 GIO 上报，可是实现忽略 fragment 的绑定，解决复用 fragment 在 GIO 的每个 activity 上都存在重复
     * 其他页面无需指定pageName和pageType，传null
     */
    public static void onActivityPageGio(@Nullable Activity activity, @Nullable Fragment fragment,
                                         String pageName, @Nullable String pageType) {
        if (activity == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page_pvar", TextUtils.isEmpty(pageName) ? "" : pageName);
        map.put("pageType_pvar", TextUtils.isEmpty(pageType) ? "" : pageType);
        addCommonPageParams(map);
        IGioService service = RouterManager.getInstance().getService(IGioService.class);
        if (service != null) {
            // Unlike the first overload, this passes the fragment so the service can report the
            // page while ignoring that fragment's binding; the fragment may be null.
            service.onPageIgnoreFragment(activity, fragment, map);
        }
    }

    /**
     * 页面 GIO 上报，不能上报于复用 fragment
     * 其他页面无需指定pageName和pageType，传null
     */
    public static void onFragmentPageGio(@Nullable Fragment fragment,
                                         @Nullable String pageName, @Nullable String pageType) {
        if (fragment == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page_pvar", TextUtils.isEmpty(pageName) ? "" : pageName);
        map.put("pageType_pvar", TextUtils.isEmpty(pageType) ? "" : pageType);
        addCommonPageParams(map);
        IGioService service = RouterManager.getInstance().getService(IGioService.class);
        if (service != null) {
            // Reports against the fragment itself rather than its activity.
            service.onPage(fragment, map);
        }
    }

    /**
     * GIO通用页面参数埋点
     */
    private static void addCommonPageParams(@Nullable Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // Page reports carry no pagename_var, unlike events; the page name travels in page_pvar
        // instead.
        params.put("application_var", "安卓");
        ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        params.put("username_var",
                (iLoginService == null || TextUtils.isEmpty(iLoginService.getUserId())) ? "未登录用户" : iLoginService.getUserId());
    }
}
