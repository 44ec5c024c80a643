package com.rm.module.advertisement.constants;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * 广告url地址
 *
 */
public class UrlConstants {
    /**
     * 基础域名
     */
    public static final String BASE_URL = BaseUrlConfig.getSocialHost();

    //查询互动专区活动信息接口
    public static final String GET_ACTIVITY_INFO = "app-mp/saic-support/1.0/getElasticFrame";

    //查询开屏广告和首页图标接口
    public static final String GET_SPLASH_AD_AND_ICON = "app-mp/saic-support/1.0/getActivityPlanningStyle";

    //查询广告接口
    public static final String POST_QUERY_AD = "/api/recommend/bootstrapAd/queryAd?brandCode=4";
}
