/*
 * Shared compile-time constants for the appointment-maintenance module: intent-extra and
 * preference keys, tracking event names with their page values, order status codes, request codes,
 * permission groups and router paths. Nearly all are literals, so Java inlines them into every
 * caller; changing a value means recompiling the code that uses it. The two service URLs are the
 * exception, because they call BaseUrlConfig. They are therefore computed once, when the class is
 * first initialized, from the host and build environment reported at that moment.
 */
package com.welreria.appointmaintain.constant;

import android.Manifest;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * <p>Desc:常量池</p>
 */
public class Constant {

    public static final String CUST_ID = "80000002315999";
    public static final String MAINTAIN_ORDER_MALL_TYPE = "301700";


    /**
     * Attribute keys sent alongside the tracking events declared below.
     */
    public static final String GIO_PARAMS_PAGENAME_PVAR = "Pagename_pvar";
    public static final String GIO_PARAMS_SERIES = "series";
    public static final String GIO_PARAMS_SOURCE = "source";
    public static final String GIO_MAINTENANCE_RATE = "R_maintenance_Rate";

    /**
     * Each KEY/VALUE pair gives a page identifier and its Chinese page title, and the matching
     * CLICK constant names the click event fired on that page.
     */
    public static final String GIO_KEY_MAINTAINS_ORDER = "maintains_order";
    public static final String GIO_VALUE_MAINTAINS_ORDER = "预约保养下单页";
    public static final String GIO_MAINTAINS_ORDER_CLICK = "maintains_order_click";//预约保养下单点击


    public static final String GIO_KEY_MAINTAINS_FIRM_ORDER = "maintains_firm_order";
    public static final String GIO_VALUE_MAINTAINS_FIRM_ORDER = "预约保养订单确认页";
    public static final String GIO_MAINTAINS_FIRM_ORDER_CLICK = "maintains_firm_order_click";//预约保养确认订单点击


    /**
     * 从哪个页面启动跳转
     */
    public static final String FROM_ACTIVITY = "from_activity";

    public static final String KEY_CITY_CACHE = "KEY_CITY_CACHE_";

    /**
     * Holds the same string as FROM_ACTIVITY, so an extra stored under one constant can be read
     * back under the other.
     */
    public static final String KEY_FROM_ACTIVITY = "from_activity";
    public static final String KEY_SERVICE_CODE = "key_service_code";//服务代码
    public static final String KEY_DEALER_CODE = "key_dealer_code";//经销商代码 找查4s店传进来的
    public static final String KEY_PRICE = "price"; //价格
    public static final String KEY_SERVICE_PARTS = "key_service_parts";//服务包含的零件
    public static final String KEY_SERVICE_ENTIY = "key_service_entiy";//服务实体对象

    /**
     * KEY_VEHICLE_MODEL and KEY_CAR_MODEL hold different strings, so they name separate extras and
     * cannot stand in for each other.
     */
    public static final String KEY_VEHICLE_MODEL = "key_vehicle_model";
    public static final String KEY_CAR_MODEL = "key_car_model";
    public static final String KEY_VEHICLE_VIN = "key_vehicle_vin";
    /**
     * Unlike most keys here, these are not snake_case, and they must match exactly the names the
     * sending side uses.
     */
    public static final String KEY_PLATENO_NUM = "plateNo";
    public static final String KEY_ORDER_NO = "book_order_id";
    public static final String KEY_TOSHOP_TIME = "key_toshop_time";
    public static final String KEY_SELECTE_DATE_TIME = "key_selecte_date_time";
    public static final String KEY_LOCATION_CITY = "CITY";
    public static final String KEY_LOCATION_LAT = "LAT";
    public static final String KEY_LOCATION_LNG = "LNG";
    public static final String NETWORK_ERROR = "hostname";
    public static final String KEY_DEALER_NAME = "dealer_name";
    public static final String KEY_DEALER_INFO = "key_dealer_info";
    public static final String KEY_ORDER_STATUS = "key_order_status";
    public static final String KEY_RECORD_ID = "record_id_key";
    public static final String KEY_ORDER_PAY_ID = "payId";
    public static final String KEY_PAY_METHOD = "PAY_METHOD";
    public static final String KEY_IS_ADDCOMMENT = "key_is_addcomment";
    public static final String KEY_MALL_TYPE = "mall_type";
    public static final String KEY_ORDER_NSTALL_TYPE = "MAINTENANCE_ORDER_INSTALL_TYPE";

    /**
     * The environment string "p" selects sourceId=301 and any other value selects 236. The rest of
     * the query string is identical in both cases.
     */
    public static final String APPONT_CUSTOM_SERVICE_ADDRESS = BaseUrlConfig.getRobotoHost() + "/robot/h5chat_SQ.html?" + (("p".equals(BaseUrlConfig.getBuildEnv()) ? "sysNum=1476067342641247&receiveId=&sourceId=301" : "sysNum=1476067342641247&receiveId=&sourceId=236"));
    /**
     * In "qa" the result is host + "/wfServiceH5/cmap/#/"; every other environment gets an extra
     * "/h5" prefix and no trailing slash after "#".
     */
    public static final String HTTP_PROTOCOL_MAINTAIN_CANCEL_RULE = BaseUrlConfig.getEsupplyHost() + ("qa".equals(BaseUrlConfig.getBuildEnv()) ? "/wfServiceH5/cmap/#/" : "/h5/wfServiceH5/cmap/#");

    public static final String TYPE_N = "N";
    /**
     * Matches the text Java gives for a double zero, since String.valueOf(0.0) is "0.0".
     */
    public static final String TYPE_ZERO = "0.0";
    public static final String SUCESS_CODE = "200";
    public static final String FAIL_CODE = "103";
    /**
     * Status codes are Strings, so compare them with equals rather than ==. "0" here is the same
     * value as STRING_ZERO, and "10" for ORDER_REFUND_FAIL is the same as PAGE_COUNT.
     */
    public static final String ORDER_TO_CONFIRMED = "0";
    public static final String ORDER_PAID = "2";
    public static final String ORDER_FINISHED = "3";
    public static final String ORDER_CANCELED = "4";
    public static final String ORDER_CLOSED = "5";
    public static final String ORDER_REVIEWED = "6";
    public static final String ORDER_TO_PAID = "7";
    public static final String ORDER_REFUND_SUCCESS = "8";
    public static final String ORDER_REFUNDING = "9";
    public static final String ORDER_REFUND_FAIL = "10";
    /**
     * "1" is declared after the other statuses but fills the gap between "0" and "2"; the
     * work-stage codes "11" and "12" follow on from "10".
     */
    public static final String ORDER_SCHEDULED_WORK = "1";
    public static final String ORDER_START_WORK = "11";
    public static final String ORDER_END_WORK = "12";
    public static final String ORDER_CONFIRMED = "20";
    public static final String STRING_ZERO = "0";
    public static final String PAGE_COUNT = "10";

    /*是否开放上门取送车接口：true，不开放，false,开放**/
    public static final boolean OPEN_PICK_UP_CAR = false;

    /*取车服务单id***/
    public static final String BOOK_UOM_ORDER_ID = "book_uom_order_id";

    /*下单的车辆信息*/
    public static final String PICKUPCAR_ORDER_BEAN = "pickupcarorderbean";

    /**
     * Has the same value, 1, as DEALER_DISTANCE_SORT, so the two cannot be told apart at runtime.
     */
    public static final int DEALER_ASC = 1;
    /*是否按距离排序：1代表距离排序**/
    public static final int DEALER_DISTANCE_SORT = 1;
    /**
     * Each constant's name carries its own numeric value, so changing a value leaves the name
     * misleading unless the constant is renamed as well.
     */
    public static final int LOGIN_ERROR_14032 = 14032;
    public static final int LOGIN_ERROR_14033 = 14033;
    public static final int LOGIN_ERROR_14682 = 14682;//互踢
    public static final int LOGIN_ERROR_14683 = 14683;//模拟登陆互踢
    public static final int LOGIN_ERROR_14101 = 14101;//单端登录
    public static final int LOGIN_ERROR_14102 = 14102;//客户端ip和当前不一致
    public static final int LOGIN_ERROR_14108 = 14108;//小程序携带TGC

    public static final String SP_CITY_DATA_KEY = "SP_CITY_DATA_KEY";
    public static final String SP_LOCATION_DATA_KEY = "SP_LOCATION_DATA_KEY";

    public static final int MAX_TEXT = 300;
    public static final String SP_CITY_HISTORY_KEY = "SP_CITY_HISTORY_KEY";
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_CHECKBOX = 1;
    public static final int NUM_ONE = 1;
    public static final int NUM_TWO = 2;
    public static final int NUM_FIVE = 5;
    public static final int NUM_EIGHT = 8;
    public static final int NUM_TEN = 10;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /*1分钟限频，唯一码*/
    public static final String EXCEEDING_AVAILABLE_KEY = "21695";
    /*交易码，在规则页下单弹窗提示前使用*/
    public static final String EXCEEDING_BUSINESS_KEY = "216220";

    //标识预约维修
    public static final String TYPE_APPOINTMENTREPAIRMAINACTIVITY = "type_appointmentrepairmainactivity";


    //定位权限
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    //读写权限
    public static final String[] GROUP_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request codes: the REQ_ group (900 and 101–106) does not overlap the REQUEST_CODE_ group
     * (3–6), and each value is distinct, so a result handler can tell the callers apart.
     */
    public static final int REQ_CARINFO_PLATE_NUM = 900;
    public static final int REQ_DEALER_LIST = 101;
    public static final int REQ_TOSHOP_TIME = 102;
    public static final int REQ_SWITCH_VEHICLE = 103;
    public static final int REQ_ORDER_EVALUTE = 104;
    public static final int REQ_PARTS_SELECT = 105;
    public static final int REQ_REFRESH_RECORD = 106;

    public static final int REQUEST_CODE_GET_DEALER = 3;
    public static final int REQUEST_CODE_SELECT_MEDIA = 4;
    public static final int REQUEST_CODE_SELECT_PHOTO = 5;
    public static final int REQUEST_CODE_PREVIEW = 6;

    /**
     * spm扩展埋点参数
     **/
    public static final String KEY_SPM_EXTRA_VIN = "spm_extra_key_vin";
    /**
     * Its value starts with "sec_", unlike the "spm_" prefix of its sibling, so always refer to
     * the constant rather than retyping the literal.
     */
    public static final String KEY_SPM_EXTRA_PLATE = "sec_extra_key_plate";
    public static final String ACTIVITY_VEHICLE_SECONDARY_MY_CAR_SPM = "/vehicle_secondary_my_car/spm";

    /**
     * Router paths into the pickup-car module; each must equal the path registered for its target
     * exactly.
     */
    public static final String ACTIVITY_PICKUP_CAR_APPLY = "/RServicePickupCar/showPickupCarApplyPage";
    public static final String ACTIVITY_PICKUP_CAR_SEND_CAR_APPLY = "/RServicePickupCar/showSendCarApplyPage";
    public static final String ACTIVITY_PICKUP_SERVICE_ORDER_DETAIL = "/RServicePickupCar/showPickUpServiceOrderDetailPage";


}
