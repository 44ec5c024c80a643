/*
 * Shared route paths, URL prefixes and query fragments for the car-control module. The two
 * PAGE_TYPE paths are matched against the pageType that a web page sends to VehicleWebProcess, and
 * Config appends the two EXHIBITION_PARAM fragments.
 */
package com.welreria.carcontrol;

import com.rm.lib.res.r.BaseUrlConfig;

public interface ModuleConstants {

    String PAGE_TYPE_PUBLIC_PIPE_WEBVIEW_PROCESS = "/PublicPile/showPublicPilePage/RW";

    String PAGE_TYPE_VEHICLE_MAIN_WEBVIEW_PROCESS = "/RWBindingVehicles/showVehicleBindCarPage/RW";

    String VEHICLE_MAIN_WEBVIEW_PROCESS_SERVICE = "/RBindingVehicles/vehicleWebViewProcessService";

    String VEHICLE_MAIN_INIT_SERVICE = "/RWCarControlModule/vehicleMainInitService";

    String VEHICLE_MAIN_ROUTER_SERVICE = "/RWCarControlModule/vehicleMainRouterService";

    String VEHICLE_MAIN_HOME_ROUTER_SERVICE = "/RWCarControlModule/vehicleMainHomeRouterService";

    String VEHICLE_MAIN_HTML_TO_NATIVE_SERVICE = "/RVehicleHome/htmlToNativeService";

    String VEHICLE_EXHIBITION_FRAGMENT = "/RWCarControlModule/showGuestPage";

    String SOCIAL_TAG_LIST = "/RCommunityNews/showNewsMainPage/";

    String SHOWROOM_MAIN_SERVICE = "/RWCarControlModule/showroomMainService";

    /**
     * These prefixes are evaluated once, when the interface is initialized, so they keep the hosts
     * BaseUrlConfig returned at that moment. Both end in "=" so the caller can append a code.
     */
    String EXHIBITION_RECOMMEND_CAR_DETAL = BaseUrlConfig.getCarShowRHost() + "/?carCode=";

    String TEST_DRIVE_R = BaseUrlConfig.getNewTrialHost() + "/saic-trial/brandR/#/?dealerCode=";

    String WANG_YI_NO_SENSE_CAPTCHA_ID = "YOUR_CAPTCHA_ID";

    String EXHIBITION_PARAM_BIND_CAR = "/#/?bindcar=1&statusbarcolor=transparent&statusbarfontcolor=black&counselorshow=1";

    String EXHIBITION_PARAM_NOT_BIND_CAR = "/#/?statusbarcolor=transparent&statusbarfontcolor=black&counselorshow=1";

}
