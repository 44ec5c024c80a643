/*
 * Builds key-value maps for page views and events and hands them to the IGioService found through
 * RouterManager; if no such service is registered the call does nothing. Page methods set
 * page_pvar and pageType_pvar and then add application and user keys, while event methods add
 * pagename_var, application_var and username_var, with pagename_var fixed to 我的 or 会员中心 unless the
 * caller passes one. The user key comes from ILoginService via ServiceManager and falls back to
 * 未登录用户 when the service or its id is missing.
 */
package com.alnetor.module.mine.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alnetor.platform.basic.route.RouterManager;
import com.alnetor.platform.basic.service.ServiceManager;
import com.alnetor.sdk.login.service.ILoginService;
import com.rm.lib.res.r.provider.IGioService;

import java.util.HashMap;
import java.util.Map;

/**
 * GIO统计
 */
public class MineGioUtils {

    /**
     * 初始页面统计
     */
    public static void onActivityPageGio(Activity activity, String pagename, String pagetype) {
        // A null activity drops the page report; empty page names and types are sent as empty
        // strings rather than left out.
        if (activity == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page_pvar", TextUtils.isEmpty(pagename) ? "" : pagename);
        params.put("pageType_pvar", TextUtils.isEmpty(pagetype) ? "" : pagetype);
        addCommonPageParams(params);
        // The service is looked up on every call and not cached here, so a service registered
        // later is picked up.
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onPage(activity, params);
        }
    }

    /**
     * 初始页面统计
     */
    public static void onActivityPageGio(Activity activity, Fragment
            childFragment, String pagename, String pagetype) {
        // Same as the activity-only form, but reports through onPageIgnoreFragment, passing
        // childFragment alongside the activity.
        if (activity == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page_pvar", TextUtils.isEmpty(pagename) ? "" : pagename);
        params.put("pageType_pvar", TextUtils.isEmpty(pagetype) ? "" : pagetype);
        addCommonPageParams(params);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onPageIgnoreFragment(activity, childFragment, params);
        }
    }

    /**
     * 初始页面统计
     */
    public static void onFragmentPageGio(Fragment fragment, String pagename, String pagetype) {
        if (fragment == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page_pvar", TextUtils.isEmpty(pagename) ? "" : pagename);
        params.put("pageType_pvar", TextUtils.isEmpty(pagetype) ? "" : pagetype);
        addCommonPageParams(params);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onPage(fragment, params);
        }
    }

    /**
     * 事件统计
     */
    public static void onMineEventGio(String eventId, String pit) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A null pit is stored as a null value, since HashMap accepts null values.
        params.put("pitname_var", pit);
        addMineCommonParams(params);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onEvent(eventId, params);
        }
    }

    /**
     * 事件统计
     */
    public static void onMineEventGio(String eventId, Map<String, String> params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // Writes into the caller's map, so its pagename_var, application_var and username_var
        // entries are overwritten with 我的, 安卓 and the current user id and stay changed after the
        // call.
        addMineCommonParams(params);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onEvent(eventId, params);
        }
    }

    /**
     * 会员事件统计
     *
     * @param eventId
     * @param params
     */
    public static void onMineVipEventGio(String eventId, Map<String, String> params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // As with onMineEventGio, the caller's map is changed in place, here with pagename_var set
        // to 会员中心.
        addVipCommonParams(params);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onEvent(eventId, params);
        }
    }

    /**
     * 会员事件统计
     *
     * @param eventId
     * @param pit
     */
    public static void onMineVipEventGio(String eventId, String pit) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pitname_var", pit);
        addVipCommonParams(params);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onEvent(eventId, params);
        }
    }

    /**
     * 会员事件统计
     *
     * @param eventId
     * @param pit
     * @param level   会员等级（弹窗文案）
     */
    public static void onMineVipEventGio(String eventId, String pit, String level) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pitname_var", pit);
        // level_var is added only when level is non-null; an empty string is still sent.
        if (level != null) {
            params.put("level_var", level);
        }
        addVipCommonParams(params);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onEvent(eventId, params);
        }
    }

    /**
     * 事件统计
     */
    public static void onMineEventGio(String pagename, String eventId, String pit) {
        // With three String arguments this pagename form is chosen, while two Strings select the
        // eventId, pit form, so argument count alone decides which meaning the first String has.
        Map<String, String> params = new HashMap<>();
        params.put("pitname_var", pit);
        onMineEventGio(pagename, eventId, params);
    }

    /**
     * 事件统计
     */
    public static void onMineEventGio(String pagename, String eventId, Map<String, String> params) {
        // Unlike the other event methods, an empty pagename or eventId still goes through; only
        // null returns early.
        if (pagename == null || eventId == null) return;
        // A null map is replaced locally so the keys below have somewhere to go.
        if (params == null) {
            params = new HashMap<>();
        }
        // The caller's pagename is written here in place of the fixed 我的 or 会员中心 that
        // addCommonParams uses.
        params.put("pagename_var", pagename);
        params.put("application_var", "安卓");
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        String userId = loginService == null || TextUtils.isEmpty(loginService.getUserId()) ?
                "未登录用户" : loginService.getUserId();
        params.put("username_var", userId);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onEvent(eventId, params);
        }
    }

    /**
     * 与会员中心相关的 GIO 统计时的公共参数
     */
    private static void addVipCommonParams(Map<String, String> params) {
        addCommonParams("会员中心", params);
    }

    /**
     * 与“我的”相关的 GIO 统计时的公共参数
     */
    public static void addMineCommonParams(Map<String, String> params) {
        addCommonParams("我的", params);
    }

    /**
     * Shared by addMineCommonParams and addVipCommonParams; the keys are put after any the caller
     * set, so caller values for these three keys never survive.
     */
    private static void addCommonParams(String pagename, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("pagename_var", pagename);
        params.put("application_var", "安卓");
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        String userId = loginService == null || TextUtils.isEmpty(loginService.getUserId()) ?
                "未登录用户" : loginService.getUserId();
        params.put("username_var", userId);
    }

    /**
     * Page reports carry no pagename_var; the page name travels as page_pvar instead.
     */
    private static void addCommonPageParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("application_var", "安卓");
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        String userId = loginService == null || TextUtils.isEmpty(loginService.getUserId()) ? "未登录用户"
                : loginService.getUserId();
        params.put("username_var", userId);
    }

}
