/*
 * Holds the web addresses of the privacy policy and user agreement pages, made by appending fixed
 * paths to two hosts from BaseUrlConfig.
 */
package com.welreria.splash.constant;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * @Description: 地址常规类
 */
public class SplashUrlConstants {

    /**企用**/
    /**
     * 协议
     **/
    public static String HTTP_PROTOCOL_POLICY = BaseUrlConfig.getVipRightsHost() + "/saic-mall/protocols/privacy.html";
    /**
     * Computed once when the class loads, so a later change of host does not reach this value
     * unless it is reassigned.
     */
    public static String HTTP_PROTOCOL_USER = BaseUrlConfig.getVipRightsHost() + "/saic-mall/protocols/register.html";

    /**R家**/
    /**
     * 协议
     **/
    public static String HTTP_PROTOCOL_POLICY_R = BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/privacyPolicy/index";
    public static String HTTP_PROTOCOL_USER_R = BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/userAggrement/index";
}
