/*
 * Route path strings for service-module pages and providers, nested in ServiceModule and read as
 * constants such as RouterConstant.ServiceModule.SERVICE_SUPER_VIP_FRAGMENT.
 */
package com.welreria.supervipservice.constant;

public interface RouterConstant {

    interface ServiceModule {
        /**
         * 超级服务，超级VIP
         */
        String SERVICE_SUPER_VIP_FRAGMENT = "/RServiceModule/showServiceSuperVipPage";
        /**
         * 超级VIP 初始化
         */
        String SERVICE_SUPER_VIP_INIT = "/RServiceModule/SuperVipInitProvider";

        /**
         * 服务主页路由服务
         */
        String SERVICE_MAIN_HOME_ROUTER_SERVICE = "/RServiceModules/serviceMainHomeRouterService";

        /**
         * 切换服务
         */
        String SERVICE_SWUTCH_PROVIDER = "/RServiceModule/SwitchService";

        /**
         * 常量获取
         */
        String SERVICE_PROVIDER_CONSTANT = "/RServiceModule/ServiceConstants";

        /**
         * WebView 处理服务
         */
        String SERVICE_WEB_VIEW_PROCESS_SERVICE = "/RServiceModules/serviceShopWebViewProcessService";

        /**
         * Its first segment is /R2ServiceModule, while the others use /RServiceModule or
         * /RServiceModules. Each path must match character for character, because a one-letter
         * difference makes it a different path string.
         */
        String SERVICE_PROVIDER_SERVICE = "/R2ServiceModule/providerService";

        String ACTIVITY_ROAD_RESCUE = "/RServiceModules/ServiceRoadRescuePage"; //道路救援
        String ACTIVITY_REPAIR_POSTER = "/RServiceModules/ServiceRepairPosterPage"; //维修保养
        String ACTIVITY_COMMON_POSTER = "/RServiceModules/ServiceCommonPosterPage"; //为你定制
    }
}
