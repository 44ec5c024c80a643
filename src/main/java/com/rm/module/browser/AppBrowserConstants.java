/*
 * Shared keys, router paths and business codes for the browser module and its callers.
 */
package com.rm.module.browser;

/**
 * 浏览器模块对外提供的全局常量
 */
public interface AppBrowserConstants {


    /**
     * 联网支付的 服务类型服务信息
     */
    String SERVICE_URLTITLE = "urlTitle";
    /**
     * Paired with SERVICE_URLTITLE as the link field of the same service information.
     */
    String SERVICE_URLHREF = "urlHref";

    /**
     * 车联网业务
     * 业务表中 supUoid( 对应服务商编码)
     */
    String SERVICE_UOID_CODE = "supUoId";

    /**
     * 保险 保险详情跳转
     */
    String GO_INS_EXPLAIN = "goInsExplain";

    /**
     * 保单号
     */
    String SERVICE_ORDER_NO = "orderNo";

    /**
     * 保险code
     */
    String SERVICE_INSURANCE_CODE = "InsuranceCode";

    /**
     * 弹出Toast
     */
    String JUMP_SHOW_TOAST = "/WebView/showToast/R";


    /**
     * Router path of the web-view event manager provider.
     */
    String PROVIDER_WEBVIEW_EVENT_MANAGER = "/RWebView/webviewEventManagerProviderImpl";


    /**
     * Router path for opening the system browser; JUMP_SYS_BROWSER_RW is the RW-suffixed form.
     */
    String JUMP_SYS_BROWSER = "/WebView/jumpToBrowser/R";


    /**
     * 打开系统浏览器
     */
    String JUMP_SYS_BROWSER_RW = "/WebView/jumpToBrowser/RW";


    /**
     * Key string for store detail.
     */
    String STORE_DETAIL = "RWStoreDetail";

    /**
     * 二维码扫描
     */
    int QR_WEB_SCAN = 7;

    /**
     * 业务标识码
     *      车云购
     *        小订单：300200
     *        大订单：300300
     */
    String VEHICLE_MALL_SMALL_ORDER_CODE = "300200";
    String VEHICLE_MALL_CODE = "300300";

    /**
     *      上门服 301900
     */
    String TRANSMISSION_ORDER_CODE = "301900";

    /**
     * 智能网联
     */
    String SCAN_VEHICLE_BIND_HELP = "/BindingVehicles/showBindCarHelpPage/R";

    /**
     * Router paths of help pages opened from the intelligent-connectivity scan flow.
     */
    String SCAN_VEHICLE_CHARGE_HELP = "/PublicPile/showChargeMapHelpPage/R";

    String SCAN_VEHICLE_LOGIN_HELP = "/CarControlModule/showCarEngineHelpPage/R";

    String SCAN_VEHICLE_BYOD_HELP = "/CarControlModule/showByodHelpPage/R";

    /**
     * Router string under the UserSetting cancelAccount path.
     */
    String GO_INS_SOCIAL = "/UserSetting/cancelAccount/R";

    /**
     * 营销平台量化结果回传
     */
    String SERVICE_MARVEL = "MARVEL";

    /**
     * 车型code
     */
    String SERVICE_DOT_LISTT_CAR_TYPE = "car_type";

}
