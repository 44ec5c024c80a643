/*
 * Shared string keys and values: preference file names, keys for preferences and extras, the two
 * mode type values, brand codes and the router paths of the tab pages.
 */
package com.welreria.switcher.constant;

public interface Constants {

    String SP_NAME = "saic_sp_main";
    String KEY_MODE_TYPE = "modeType";
    String TAB_PATH = "tabPath";
    String SUBINDEX = "subIndex";
    String ROEWE_MODE_TYPE = "roewe";
    String R_MODE_TYPE = "r";
    String KEY_BRAND = "BRAND";
    String BRANDCODE_ROEWE = "1";
    String BRANDCODE_R = "4";
    String USER_SP_NAME = "USER_SP";

    /**
     * 拦截路由前记录原始path
     */
    String INTERCEPTED_PATH = "intercepted_path";

    /**
     * Router paths of the tab pages, each ending in the segment "/R".
     */
    interface RouterPathIOSMap {
        String VEHICLE_TAB_PATH = "/VehicleHome/showVehiclePage/R";
        String SHOP_TAB_PATH = "/SuperiorShopMall/rBrandSuperiorShopMallNavPage/R";
        /**
         * Differs from SHOP_TAB_PATH only in the page name, kept so the earlier shop route can
         * still be matched.
         */
        String SHOP_TAB_PATH_OLD = "/SuperiorShopMall/sBrandSuperiorShopMallNavPage/R";
        String SERVICE_TAB_PATH = "/CarefreeService/showServiceSuperVipPage/R";
        String SOCIAL_TAB_PATH = "/CommunityHome/showNavHomePage/R";
        String USERCENTER_TAB_PATH = "/UserCenter/showNavUserCenterPage/R";
    }
}
