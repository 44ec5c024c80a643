/*
 * Gathers the vehicle area's route paths for pages and provider services, the extra keys handed
 * between them, item-type codes and fixed query suffixes. All fields are interface constants,
 * implicitly public static final; as compile-time constants they are inlined into callers, so
 * changing a value needs callers rebuilt. Pages and providers share one naming style, so whether a
 * path opens a page or a provider is read from its constant name, not its format.
 */
package com.alnetor.sdk.vehicle.router;

public interface IVehicleMainRouter {

    /**
     * 车控中心展车页面跳转
     */
    String VEHICLE_EXHIBITION_FRAGMENT = "/RWCarControlModule/showGuestPage";

    /**
     * 车控中心初始化接口提供
     */
    String VEHICLE_MAIN_INIT_SERVICE = "/RWCarControlModule/vehicleMainInitService";

    /**
     * Its first segment lacks the RW prefix used by most paths here.
     */
    String VEHICLE_MAIN_HTML_TO_NATIVE_SERVICE = "/RVehicleHome/htmlToNativeService";

    /**
     * Provider under the binding-vehicles group rather than the vehicle home group.
     */
    String VEHICLE_MAIN_WEBVIEW_PROCESS_SERVICE = "/RBindingVehicles/vehicleWebViewProcessService";

    /**
     * 车主服务——云存储
     */
    String VEHICLE_CLOUD_PROVIDER = "/RWVehicleCloudModule/vehicleCloudService";

    /**
     * 车主服务——智能驾驶小秘书
     */
    String VEHICLE_AI_PROVIDER = "/RWVehicleAIModule/vehicleAIService";

    /**
     * 车主服务——充电地图
     */
    String VEHICLE_CHARGE_MAP_PROVIDER = "/RWVehicleChargeMapModule/vehicleChargeMapService";

    /**
     * 车主服务——卫士出行
     */
    String VEHICLE_SCHEDULE_PROVIDER = "/RWVehicleScheduleModule/vehicleScheduleService";

    /**
     * 车主服务——流量包
     */
    String VEHICLE_FLOW_HOME = "/RWFlowServiceModule/showFlowHomePage";
    /**
     * The confirm and detail pages share the flow-home group.
     */
    String VEHICLE_FLOW_ORDER_CONFIRM = "/RWFlowServiceModule/showFlowOrderConfirmPage";
    String VEHICLE_FLOW_ORDER_DETAIL = "/RWFlowServiceModule/showFlowOrderDetailPage";

    /**
     * 车主服务——R车瞬达
     */
    String VEHICLE_EXPRESS_PROVIDER = "/RWVehicleExpressModule/vehicleExpressService";


    /**
     * 车辆手册
     */
    String VEHICLE_MANUAL_ACTIVITY = "/RWVehicleManualModule/showManualPage";

    //车瞬达的入口
    String VEHICLE_MOMENT_ACTIVITY = "/RWFlashAssistant/showFlashAssistantHomePage";

    /**
     * 公共充电页面跳转路由
     */
    String VEHICLE_PUBLIC_PILE_HOME = "/RWPublicPile/showPublicPilePage";
    /**
     * Order detail page in the same group as the public pile home route.
     */
    String VEHICLE_PUBLIC_PILE_ORDER_DETAIL = "/RWPublicPile/showPublicPileOrderDetail";

    /**
     * 展车页登陆去绑车路由
     */
    String VEHICLE_BIND_CAR = "/RWBindingVehicles/showVehicleBindCarPage";

    /**
     * Extra keys from here to KEY_FINANCE_LINK_URL follow one pattern: each value is its constant
     * name in lower case, so a key can be matched from either form.
     */
    String EXTRA_KEY_TYPE = "extra_key_type";
    String EXTRA_KEY_POSITION = "extra_key_position";
    String EXTRA_KEY_G_VERSION = "extra_key_g_version";
    String EXTRA_KEY_PAY_ID = "extra_key_pay_id";
    String EXTRA_KEY_SPEC_VALUE = "extra_key_spec_value";
    String EXTRA_KEY_UO_ID = "extra_key_uo_id";
    String EXTRA_KEY_ORDER_ID = "extra_key_order_id";
    String EXTRA_KEY_VIN = "extra_key_vin";
    String EXTRA_KEY_RMB_PRICE = "extra_key_rmb_price";
    String EXTRA_KEY_PAY_ORDER_ID = "extra_key_pay_order_id";
    String EXTRA_KEY_RETURN_ORDER = "extra_key_return_order";
    String EXTRA_KEY_DESCRIPTION = "extra_key_description";
    String EXTRA_KEY_GOODS_ID = "extra_key_goods_id";
    String EXTRA_KEY_GOODS_NAME = "extra_key_goods_name";
    String EXTRA_KEY_NEED_PAY = "extra_key_need_pay";
    String EXTRA_KEY_CHARGE = "extra_key_charge";
    String EXTRA_KEY_SOURCE_BUY_PAGE_FLAG = "extra_key_source_buy_page_flag";
    String EXTRA_KEY_CAN_COMMENT = "extra_key_can_comment";
    String EXTRA_KEY_ZXQ_PRICE = "extra_key_zxq_price";
    String KEY_VEHICLE_CONFIG_INFO = "key_vehicle_config_info";
    String KEY_FINANCIAL_INFO = "key_financial_info";
    String KEY_FINANCE_LINK_URL = "key_finance_link_url";

    /**
     * Single-letter brand string kept as a constant.
     */
    String BRAND_R_STR = "R";

    String SAIC_MOTOR = "welreria";
    /**
     * Plain string marker, not a route path.
     */
    String MORE_ORDER = "moreOrder";
    /**
     * Five item-type codes, 0 through 4 with no gaps; a new type needs a value not already used,
     * such as 5.
     */
    int ITEM_TYPE_RECOMMENDED_PURCHASE = 0;
    int ITEM_TYPE_ALREADY_SELECTED = 1;
    int ITEM_TYPE_ALREADY_PURCHASE = 2;
    int ITEM_TYPE_EXPERIENCE_CENTERE = 3;
    int ITEM_TYPE_PARTNER_PLAN = 4;
    //点亮车机页面固定参数
    String EXHIBITION_PARAM_BIND_CAR = "/#/?bindcar=1&statusbarcolor=transparent&statusbarfontcolor=black&counselorshow=1";
    //点亮车机页面固定参数
    String EXHIBITION_PARAM_NOT_BIND_CAR = "/#/?statusbarcolor=transparent&statusbarfontcolor=black&counselorshow=1";
    /**
     * 网易无感验证码id
     */
    public static final String WANG_YI_NO_SENSE_CAPTCHA_ID = "YOUR_CAPTCHA_ID";
}
