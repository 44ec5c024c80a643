/*
 * Groups the service-shop module's route paths and the extra keys passed between its pages. Every
 * field is an implicitly public static final String, so sender and receiver must use the same
 * constant.
 */
package com.alnetor.sdk.serviceshop.router;

public interface IServiceShopRouter {
    //经销商信息
    String KEY_DOT_BRANCH_INFO_BEAN = "branchInfosBean";
    //经销商品牌
    String KEY_DOT_MARK = "brandCode";
    //整体评分
    String KEY_DOT_AVGSCORE = "avgScore";
    //VIN车辆
    String KEY_DOT_VINTYPE = "vinType";
    //服务门店详情
    String KEY_STORE_ID = "dealerCode";
    String ACTIVITY_SERVICESHOP_MAIN = "/RServiceShopModule/showServiceShopMainPage";
    //新服务门店首页
    String ACTIVITY_SERVICESHOP_NEW_MAIN = "/RServiceShopModule/showServiceShopNewMainPage";
    String ACTIVITY_SERVICESHOP_DETAIL = "/RServiceShopModule/showServiceShopDetailPage";
    String ACTIVITY_SERVICESHOP_SEARCH = "/RServiceShopModule/showServiceShopSearchPage";
    /**
     * Unlike the other shop page paths listed here, this one sits under a different first segment.
     */
    String ACTIVITY_SERVICESHOP_EXPERIENCE_CENTER = "/RCARServiceShopModule/showServiceShopExperienceCenterPage";
    String PROVIDER_LOGIN_INTERCEPTOR_SSERVICE = "/RWCarChatService/carchat/logininterService";
}
