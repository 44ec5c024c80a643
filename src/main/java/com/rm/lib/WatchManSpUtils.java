/*
 * Saves, reads and wipes the phone number in the SPUtils store named WySp; WatchManInterceptor
 * reads it for each request that gets a token.
 */
package com.rm.lib;

import com.blankj.utilcode.util.SPUtils;

/**
 * 保存手机号的SharePreference工具
 */

public class WatchManSpUtils {

    private static final String WySp = "WySp";

    public static WatchManSpUtils getInstance() {
        return WatchManSpUtilsHolder.manSpUtils;
    }

    private static class WatchManSpUtilsHolder {
        private static final WatchManSpUtils manSpUtils = new WatchManSpUtils();
    }

    private WatchManSpUtils() {
    }

    public static void saveMobile(String mobile) {
        // Overwrites any earlier number under the wysp_mobile key.
        SPUtils.getInstance(WySp).put(WYSP_MOBILE, mobile);
    }

    private static final String WYSP_MOBILE = "wysp_mobile";

    public static String getMobile() {
        return SPUtils.getInstance(WySp).getString(WYSP_MOBILE);
    }

    /**
     * 清空WySp中保存的数据
     */
    public static void clearWySp() {
        // Wipes the whole WySp store, not only the number.
        SPUtils.getInstance(WySp).clear();
    }
}
