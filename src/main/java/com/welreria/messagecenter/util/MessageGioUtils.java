/*
 * Reports one search event carrying the search word, a fixed platform label and the user id. The
 * analytics and login services are looked up on each call.
 */
package com.welreria.messagecenter.util;

import android.text.TextUtils;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心搜索埋点, the same "search" event the search module reports.
 */
public class MessageGioUtils {

    private static final String EVENT_SEARCH = "search";
    private static final String SEARCH_WORD_VAR = "searchWord_var";
    private static final String APPLICATION_VAR = "application_var";
    private static final String USER_ID_VAR = "username_var";

    public static void searchGio(String searchWord) {
        IGioService gioService = RouterManager.getInstance().getService(IGioService.class);
        if (gioService == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The word is put in as given, null included.
        params.put(SEARCH_WORD_VAR, searchWord);
        params.put(APPLICATION_VAR, "安卓");
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        // getUserId is called once to test the id and once to read it. When there is no login
        // service, or the id is null or empty, the fixed not-logged-in label is sent instead.
        String userId = loginService != null && !TextUtils.isEmpty(loginService.getUserId())
                ? loginService.getUserId() : "未登录用户";
        params.put(USER_ID_VAR, userId);
        gioService.onEvent(EVENT_SEARCH, params);
    }
}
