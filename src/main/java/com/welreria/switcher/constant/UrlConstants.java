/*
 * Endpoint paths relative to a base URL, and the two base URLs they are resolved against.
 */
package com.welreria.switcher.constant;

import com.rm.lib.res.r.BaseUrlConfig;

public class UrlConstants {
    public static final String APP_START_ELASTICFRAME = "app-mp/saic-support/1.0/getElasticFrame";
    public static final String CHANGE_TOKEN = "user/1.0/changeMPToken";
    public static final String UNIVERSAL_SKIN_THEME = "cmyManage/skinTheme/r/app/universalSkinTheme";
    /**
     * Computed once when the class initializes, so a host change in BaseUrlConfig afterwards is
     * not picked up here.
     */
    public static final String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";
    public static final String THEME_BASE_URL = BaseUrlConfig.getSocialHost() + "/api/";
}
