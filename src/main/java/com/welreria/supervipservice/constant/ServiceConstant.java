/*
 * Central constants for the service page: service codes, provider tags and client IDs, page-jump
 * and cache keys, adapter view types, login-type codes, route paths and H5 page URLs. Each URL
 * field is built once, at class initialization, from BaseUrlConfig's host and build environment,
 * so a later change of environment does not alter it. For example, the cancel-agreement URL takes
 * /wfServiceH5/cancelRule/#/ when getBuildEnv() returns "qa" and /h5/wfServiceH5/cancelRule/#/
 * otherwise. isOpenGPSorLocation, isLoadData and ACTIVITY_SERVICESHOP_NEW_MAIN are non-final
 * statics, so every class that reads them shares one mutable value.
 */
package com.welreria.supervipservice.constant;

import android.Manifest;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * @desc 服务页KEY
 */
public class ServiceConstant {

    /**
     * Service codes, one per service entry: each is a distinct upper-case string of two to four
     * letters, for example CD for charging and FWWD for preferred outlets.
     */
    public static  final String CHARGING_SERVICE_CODE = "CD";//充电服务
    public static  final String PREFERRED_OUTLET_CODE = "FWWD";//优选网点
    public static  final String TRANSFER_SERVICE_CODE = "JS";
    public static  final String FLOWDATA_SERVICE_CODE = "LL";//流量服务
    public static  final String TRANSPORT_SERVICE_CODE = "DB";
    public static  final String INSURANCE_CALCULATOR_CODE = "BJ";//保险计算器
    public static  final String EXPRESS_TO_CAR_CODE = "KD";//快递到车
    public static  final String RESCUE_SERVICE_CODE = "JY";//道路救援
    public static  final String SECOND_HAND_CAR_CODE = "ESC";//二手车
    public static  final String MAINTAIN_SERVICE_CODE = "BY";//保养服务
    public static  final String PICKUPCAR_SERVICE_CODE = "QSC";//上门取车
    /**
     * SBDD and SBXC carry an SB prefix and are separate codes from XC below, so SBXC and XC name
     * two services rather than two spellings of one.
     */
    public static  final String SB_DESIGNATED_DRIVING_SERVICE_CODE = "SBDD";//代驾
    public static  final String SB_CLEAN_SERVICE_CODE = "SBXC";//洗车
    public static  final String WASHCAR_SERVICE_CODE = "XC";//预约洗车
    public static  final String PART_SHOP_CODE = "PJSC";//配件商城
    public static  final String DIDI_SERVICE_CODE = "DD";//滴滴出行
    public static  final String REPAIR_SERVICE_CODE = "WX";//维修服务
    public static  final String HONGQIAO_SERVICE_CODE = "TC";
    public static  final String ONE_TEL_SERVICE_CODE = "DL";
    public static  final String POWERUP_ONE_KEY_CODE = "JD";//一键补电
    public static  final String PRIVATE_SERVICE_CODE = "SZ";//私人管家
    public static  final String POWER_SERVICE_CODE = "SD";




    //预约洗车
    public static final String WASH_SERVICE_TUTAI_TYPE = "WASH_SERVICE_TUTAI_TYPE"; //兔太洗车
    //保险计算器
    public static final String INSURANCE_TYPE_CPIC = "CPIC"; //太保车险
    /**
     * The insurance tags are short provider names, while the rescue, washing and driving tags in
     * this group repeat their own constant name as their value.
     */
    public static final String INSURANCE_TYPE_PING_AN = "PINGAN"; //平安车险
    //道路救援
    public static final String RESCUE_SERVICE_FRIEND_HELP_TYPE = "RESCUE_SERVICE_FRIEND_HELP_TYPE";
    public static final String RESCUE_SERVICE_PING_AN_TYPE = "RESCUE_SERVICE_PING_AN_TYPE"; //平安救援
    public static final String RESCUE_SERVICE_TAI_BAO_TYPE = "RESCUE_SERVICE_TAI_BAO_TYPE"; //太保救援
    public static final String RESCUE_SERVICE_AFS_TYPE  = "RESCUE_SERVICE_AFS_TYPE"; //AFS救援
    //代驾
    public static final String DAIJIA_SERVICE_DIDI_TYPE = "DAIJIA_SERVICE_DIDI_TYPE"; //滴滴代驾

    /**
     * Client IDs mix hyphens and underscores (CYY-JY, SAIC_MG_DIDI, SAIC-MG-XICHE), so they follow
     * no single pattern and each one must be used exactly as written.
     */
    public static final String CLIENT_ID_SAIC_CYY_JY = "CYY-JY"; //救援
    public static final String CLIENT_ID_SAIC_TB_JY = "TB-JY"; //太保救援
    public static final String CLIENT_ID_SAIC_AFS_JCJS = "AFS-JCJS"; //AFS救援
    /**
     * AFS-YDZC has no comment, and it shares only the AFS prefix with AFS-JCJS, the AFS rescue
     * client.
     */
    public static final String CLIENT_ID_SAIC_AFS_YDZC = "AFS-YDZC";
    public static final String CLIENT_ID_SAIC_PA_JY = "PA-JY"; //平安救援
    public static final String CLIENT_ID_SAIC_DIDI = "SAIC_MG_DIDI"; //滴滴代驾
    public static final String CLIENT_ID_TU_TAI_WASH_CAR = "TUTAI-XC"; //兔太洗车
    public static final String CLIENT_ID_SAIC_WASH_CAR = "SAIC-MG-XICHE"; //洗车


    //一级页面跳转KEY
    public static final String KEY_SERVICE_CODE = "service_code";
    /**
     * Page-jump keys: the values, not the constant names, are the actual key strings, so
     * KEY_DS_TITLE is the string "URL" and KEY_STOREID is "dealerCode".
     */
    public static final String KEY_DS_TITLE = "URL";
    public static final String KEY_DOT_MARK = "DOT_MARK";
    /**
     * Unlike every other key in this group, the two cache key values end in an underscore.
     */
    public static final String KEY_BRANCE_CACHE = "KEY_BRANCE_CACHE_";
    public static final String KEY_IS_SUPER_MEMBER = "KEY_IS_SUPER_MEMBER";
    public static final String KEY_SERVICE_ITEM = "KEY_SERVICE_ITEM";
    public static final String KEY_SERVICE_CACHE = "KEY_SERVICE_CACHE_";
    public static final String KEY_LOCATION_CITY = "CITY";
    public static final String KEY_LOCATION_LAT = "LAT";
    public static final String KEY_LOCATION_LNG = "LNG";
    public static final String KEY_STOREID = "dealerCode";

    /**
     * SC and WD are the serveType codes that SupPkgServeViewData.getItemType maps to
     * ITEM_TYPE_MALL (1) and ITEM_TYPE_BRANCH (2). Any other code, or null, yields 0, which is the
     * same value as ITEM_TYPE_SERVICE.
     */
    public static final String TYPE_SC = "SC";
    public static final String TYPE_WD = "WD";
    /**
     * The three view types 0, 1 and 2 must stay distinct, because a MultiItemEntity adapter
     * chooses one item layout for each value.
     */
    public static final int ITEM_TYPE_SERVICE = 0;
    public static final int ITEM_TYPE_MALL = 1;
    public static final int ITEM_TYPE_BRANCH = 2;


    //专属经销商
    public static final String HTTP_VIPSERVICE_SAIC_DEALER =
            BaseUrlConfig.getEsupplyHost() +
                    ("qa".equals(BaseUrlConfig.getBuildEnv()) ?
                            "/r-wfServiceH5/distributor/index.html"
                            : "/r-wfServiceH5/distributor/index.html");//App 服务页
    //在线客服
    public static final String SUPER_VIP_ONLINE_SERVICE_ADDRESS_RW = BaseUrlConfig.getRobotoHost() + "/robot/h5chat_SQ.html?" +
            ("p".equals(BaseUrlConfig.getBuildEnv()) ? "sysNum=YOUR_SYS_NUM&receiveId=&sourceId=255"
                    : "sysNum=YOUR_SYS_NUM&receiveId=&sourceId=183");

    /**
     * The query ends with sourceId=301 when getBuildEnv() returns "p" and with sourceId=236
     * otherwise. The RW address above does the same with 255 and 183, on the same robot host and
     * path.
     */
    public static final String SUPER_VIP_ONLINE_SERVICE_ADDRESS_R = BaseUrlConfig.getRobotoHost() + "/robot/h5chat_SQ.html?" +
            ("p".equals(BaseUrlConfig.getBuildEnv()) ? "sysNum=YOUR_SYS_NUM&receiveId=&sourceId=301"
                    : "sysNum=YOUR_SYS_NUM&receiveId=&sourceId=236");

    /**
     * 常规调用
     */
    public static final String SERVICE_CHECK_OAUTH = "SERVICE_CHECK_OAUTH"; //校验登录

    /**
     * 服务授权通用登录方式
     */
    public static final String CHEYOU_OAUTH_LOGIN = "/cheyou/loginAuthorization";
    /**
     * 滴滴登录方式
     */
    public static final String DIDI_OAUTH_UNIFIED = "didi/loginAuthorization";

    /**
     * 用于启动服务时，获取开启类型
     */
    public static final String AUTHORIZATION_TYPE = "AUTHORIZATION_TYPE";
    /**
     * 太保登录
     */
    public static final String TAIBAO_OAUTH_LOGIN_TYPE = "1";
    /**
     * 平安登录
     */
    public static final String PINGAN_OAUTH_LOGIN_TYPE = "2";
    /**
     * 车友登录
     */
    public static final String CHEYOU_OAUTH_LOGIN_TYPE = "3";
    /**
     * 平安账号中心登录
     */
    public static final String PINGAN_CENTER_OAUTH_LOGIN_TYPE = "4";

    /**
     * Login-type codes are digit strings, "1" through "6" with none repeated, so they must be
     * compared as strings. Code 5 is the washing-car login and code 6 is the Didi login.
     */
    public static final String WASHCAR_OAUTH_LOGIN_TYPE = "5";

    public static final String DIDI_OAUTH_LOGIN_TYPE = "6";

    /**
     * 一键补电海报页
     */
    public static final String SUPER_ONEKEY_POWERUP_POSTERPAGE =
            BaseUrlConfig.getEsupplyHost()
                    + ("qa".equals(BaseUrlConfig.getBuildEnv()) ?
                    "/r-service-h5/#/powerPoster?statusbarcolor=transparent&statusbarfontcolor=black"
                    : "/r-service-h5/#/powerPoster?statusbarcolor=transparent&statusbarfontcolor=black");//一键补电

    /**
     * Same host and status-bar query as SUPER_ONEKEY_POWERUP_POSTERPAGE, but on the powerNewPoster
     * route.
     */
    public static final String SUPER_ONEKEY_POWERUP_POSTERPAGE_NEW =
            BaseUrlConfig.getEsupplyHost()
                    + ("qa".equals(BaseUrlConfig.getBuildEnv()) ?
                    "/r-service-h5/#/powerNewPoster?statusbarcolor=transparent&statusbarfontcolor=black"
                    : "/r-service-h5/#/powerNewPoster?statusbarcolor=transparent&statusbarfontcolor=black");//一键补电

    /**
     * Points at the deliverPowerForm route on the esupply host and, unlike the two poster URLs,
     * adds no status-bar query.
     */
    public static final String SUPER_ONKEY_POWERUP_MAIN =
            BaseUrlConfig.getEsupplyHost()
                    + ("qa".equals(BaseUrlConfig.getBuildEnv()) ?
                    "/r-service-h5/#/deliverPowerForm"
                    : "/r-service-h5/#/deliverPowerForm");//一键补电


    //R车联网服务撤销协议
    public static final String HTTP_SUPERSERVICE_CANCLE_AGREEMENT_R = BaseUrlConfig.getEsupplyHost()
            + ("qa".equals(BaseUrlConfig.getBuildEnv()) ?
            "/wfServiceH5/cancelRule/#/"
            : "/h5/wfServiceH5/cancelRule/#/");


    /**
     * 上门取车开关
     */
    public static final boolean OPEN_PICK_UP_CAR = false;

    /**
     * 服务商城 tab切换标记
     */
    public static boolean isOpenGPSorLocation = false;

    /**
     * 服务商城 标记重新标记首页数据
     */
    public static boolean isLoadData = false;

    /**
     * 新商城的activity
     **/
    public static String ACTIVITY_SERVICESHOP_NEW_MAIN = "/RServiceShopModule/showServiceShopNewMainPage";

    /**
     * 网点详情页
     */
    public static final String ACTIVITY_DOT_DETAIL = "/RServiceShopModule/showServiceShopDetailPage";

    /**
     * 上门取车 选择订单
     */
    public static final String ACTIVITY_R_PICKUP_CHOOSE_ORDER = "/RServicePickupCar/showChooseOrderPage";

    /**
     * 上门接车 服务介绍
     */
    public static final String ACTIVITY_R_SHOW_INTRO_PAGE = "/RServicePickupCar/showIntroPage";

    /**
     * VehicleBinding组件跳转到新手导航页面
     */
    public static final String ACTIVITY_VEHICLE_BIND_NEW_NAVIGATION = "/vehicle_binds/new_navigation";

    /**
     * 定位权限组
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 客户端ID键
     */
    public static final String CLIENT_ID_KEY = "CLIENT_ID";

    /**
     * 服务商城状态在线
     */
    public static final String SERVICE_STATUS_ONLINE = "1";

    /**
     * 服务商城状态未上线
     */
    public static final String SERVICE_STATUS_OFFLINE = "0";
}
