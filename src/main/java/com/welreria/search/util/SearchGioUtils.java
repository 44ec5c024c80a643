/*
 * Sends search analytics events through the router-provided IGioService. The public helpers fill a
 * parameter map and pass it to onSearchGioEvent. That method ignores empty event names, adds the
 * platform label and current user id through addCommonParams, and drops the event when no
 * analytics service is registered.
 */
package com.welreria.search.util;

import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.search.util.constants.SearchGioConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索模块埋点工具类
 */
public class SearchGioUtils {

    /**
     * 搜索GIO
     */
    public static void searchGio(String searchWord) {
        HashMap<String, String> map = new HashMap<>();
        map.put(SearchGioConstants.SEARCH_WORD_VAR, searchWord);
        onSearchGioEvent(SearchGioConstants.SEARCH, map);
    }

    /**
     * 搜索结果点击GIO
     */
    public static void searchResultClickGio(String searchReultNumber, String ifSearchResult, String searchColumn, String searchWord) {
        HashMap<String, String> map = new HashMap<>();
        map.put(SearchGioConstants.SEARCHREULTNUMBER, searchReultNumber);
        map.put(SearchGioConstants.IFSEARCHRESULT_VAR, ifSearchResult);
        map.put(SearchGioConstants.SEARCHCOLUMN_VAR, searchColumn);
        map.put(SearchGioConstants.SEARCH_WORD_VAR, searchWord);
        onSearchGioEvent(SearchGioConstants.SEARCHRESULTCLICK, map);
    }

    /**
     * 上报搜索模块GIO事件
     */
    public static void onSearchGioEvent(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // Adds the common entries to the caller's map itself.
        addCommonParams(params);
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService != null) {
            gioService.onEvent(event, params);
        }
    }

    /**
     * 添加通用参数
     *
     * @param params gio参数对象
     */
    private static void addCommonParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // Platform label is fixed to 安卓 (Android).
        params.put(SearchGioConstants.GIO_APPLICATION_VAR, "安卓");
        String userId;
        // 拿登录信息
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        // Users who are not logged in, or have an empty id, are reported as 未登录用户 (not logged-in
        // user).
        if (loginService != null && !TextUtils.isEmpty(loginService.getUserId())) {
            userId = loginService.getUserId();
        } else {
            userId = "未登录用户";
        }
        params.put(SearchGioConstants.GIO_USER_ID_VAR, userId);
    }

}
