/*
 * Route path strings for the service-shop module, grouped in a nested interface whose fields are
 * implicitly public static final and read as RServiceShopModule.NAME.
 */
package com.welreria.serviceshop.constant;

/**
 * ServiceShop跳转路由
 *
 */
public interface ServiceShopRouterConstant {

    /**
     * Paths start with two different segments, /RCARServiceShopModule and /RServiceShopModule, and
     * the login interceptor sits under /RWCarChatService, so each route must be matched exactly as
     * written.
     */
    interface RServiceShopModule {

        /**
         * 模块启动相关
         */
        // 服务提供名称
        String SERVICE_SERVICESHOP = "/RCARServiceShopModule/ServiceShopService";

        // 登录事件处理拦截器
        String PROVIDER_LOGIN_INTERCEPTOR_SSERVICE = "/RWCarChatService/carchat/logininterService";

        // 服务提供名称
        String PROVIDER_SERVICESHOP = "/RCARServiceShopModule/serviceShopProvider";

        //飞凡服务店主页
        String ACTIVITY_SERVICESHOP_MAIN = "/RServiceShopModule/showServiceShopMainPage";

        //飞凡服务店主页（新）
        String ACTIVITY_SERVICESHOP_NEW_MAIN = "/RServiceShopModule/showServiceShopNewMainPage";

        //飞凡服务店搜索页面
        String ACTIVITY_SERVICESHOP_SEARCH = "/RServiceShopModule/showServiceShopSearchPage";

        //飞凡天地
        String ACTIVITY_SERVICESHOP_EXPERIENCE_CENTER = "/RCARServiceShopModule/showServiceShopExperienceCenterPage";

        //飞凡服务店详情
        String ACTIVITY_SERVICESHOP_DETAIL = "/RServiceShopModule/showServiceShopDetailPage";

    }

}
