/*
 * Shared string keys for the tracking path and parameters, plus brand suffixes, a tab path key and
 * deep-link flags.
 */
package com.welreria.gio.constant;

public class Constant {
    //埋点路径
    public static final String KEY_PATH = "path";
    //埋点参数
    public static final String KEY_PARAMS = "params";
    // GIO埋点
    public static String BRAND_LAST_CHAR_R = "/R";
    // GIO埋点
    public static String BRAND_LAST_CHAR_RW = "/RW";
    /**
     * TAB_PATH, like the two brand suffixes above it, is not final, so any code can reassign these
     * values at runtime.
     */
    public static String TAB_PATH = "tabPath";
    public static final String APPK_DOWNLOAD_URL = "appDownloadUrl";

    public static final String IS_DEEPLINK = "isDeepLink";
    public static final String SAIC_DEEPLINK = "saicDeeplink";

}
