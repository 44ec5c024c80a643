/*
 * String keys shared by the ad module: ad valid and expired state codes, the image ad type, app
 * names, vehicle brand codes, the home icon tag key, and the map key for the splash ad view.
 */
package com.rm.module.advertisement.constants;

/**
 * 广告常量
 *
 */
public class AdConstants {
    /**
     * 广告有效的key
     */
    public static String AD_STATE_VALID = "100";
    /**
     * 广告过期的key
     */
    public static String AD_STATE_INVALID = "101";

    /**
     * 广告类型是图片
     */
    public static String AD_TYPE_IMG = "img";

    /**
     * App名字
     */
    public static String APP_ROEWE = "ROEWE";
    public static String APP_MG = "MG";

    /**
     * 车辆品牌
     */
    public static String BRAND_ROEWE = "1";
    public static String BRAND_MG = "2";
    public static String BRAND_R = "4";


    //首页bottom出来的tag头key
    public static String HOME_ICON_TAG = "HOME_ICON_TAG";

    //开屏广告页
    public static String SPLASH_AD_VIEW = "splash_ad_view";

}
