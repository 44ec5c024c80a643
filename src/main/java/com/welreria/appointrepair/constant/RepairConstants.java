/*
 * Collects the string keys, request codes, analytics names and service URLs shared by the
 * repair-appointment screens. Most are compile-time literals. The URL fields call BaseUrlConfig
 * instead, so they are computed once when the class is first loaded and do not follow later
 * changes to the host or build environment.
 */
package com.welreria.appointrepair.constant;

import android.Manifest;

import com.rm.lib.res.r.BaseUrlConfig;

public class RepairConstants {

    /**
     * Extra keys for Intents and Bundles; sender and receiver must use the same constant for a
     * value to arrive.
     */
    public static final String FROM_ACTIVITY = "from_activity";
    public static final String ORDER_ID = "order_id";
    public static final String DEALER_NAME = "dealer_name";
    public static final String BOOK_ORDER_ID = "book_order_id";
    public static final String ADD_COMMENT_TYPE = "add_comment_type";

    /**
     * The order status is kept as a string, so comparisons must use equals against the status
     * text, not a number.
     */
    public static final String MAINTENANCE_ORDER_STATUS_SHIPPED = "13";

    public static final String GIO_KEY_MAINTENANCE_ORDER = "maintenance_order";
    public static final String GIO_MAINTENANCE_ORDER_CLICK = "maintenance_order_click";
    public static final String GIO_MAINTENANCE_RATE = "R_maintenance_Rate";
    public static final String GIO_VALUE_MAINTENANCE_ORDER = "预约维修申请页";
    public static final String GIO_PARAMS_PAGENAME_PVAR = "Pagename_pvar";
    public static final String GIO_PARAMS_SOURCE = "source";
    public static final String GIO_PARAMS_SERIES = "series";
    public static final String TYPE_APPOINTMENTREPAIRMAINACTIVITY = "type_appointmentrepairmainactivity";
    public static final String TYPE_MAINTAINMAINACTIVITY = "type_maintainmainactivity";


    public static final int REQ_TOSHOP = 102;

    /**
     * 跳转到首次预约时间界面
     */
    public static final String KEY_SELECTED_DATE_TIME = "key_selecte_date_time";

    public static final String KEY_TOSHOP_TIME = "key_toshop_time";


    public static final String KEY_DEALER_CODE = "key_dealer_code";
    public static final String APPOINTMENT_REPAIR_MAIN = "APPOINTMENT_REPAIR_MAIN";
    public static final String KEY_SETTING_SIZE = "historyCitySize";

    //公共WEBView的常量
    public static final String COMMON_WEB_VIEW_URL = "URL";
    public static final String COMMON_WEB_VIEW_TITLE = "TITLE";
    public static final String COMMON_WEB_VIEW_NAVIGATION_BAR = "NAVIGATIONBAR";

    /**
     * Read and write storage permissions grouped into one array for a single runtime permission
     * request.
     */
    public static final String[] GROUP_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The request codes here (3, 4, 5, 6, 101, 102) are all distinct, which lets one result
     * handler tell which request returned.
     */
    public final static int REQUEST_CODE_GET_DEALER = 3;
    public final static int REQUEST_CODE_SELECT_MEDIA = 4;
    public final static int REQUEST_CODE_SELECT_PHOTO = 5;
    public final static int REQUEST_CODE_PREVIEW = 6;
    public final static int REQ_DEALER_LIST = 101;


    public static final String KEY_PATH = "path";
    public static final String KEY_DATA = "data";

    /**
     * Built from the robot host plus a fixed page; the sourceId in the query depends on whether
     * the build environment equals "p".
     */
    public static final String SUPER_VIP_REPAIR_SERVICE_ADDRESS = BaseUrlConfig.getRobotoHost()
            + "/robot/h5chat_SQ.html?"
            + (BaseUrlConfig.getBuildEnv().equals("p") ? "sysNum=SYS_NUM_PLACEHOLDER&receiveId=&sourceId=286" : "sysNum=SYS_NUM_PLACEHOLDER&receiveId=&sourceId=218");

    public static  final String SUPER_VIP_ONLINE_SERVICE_ADDRESS_R = BaseUrlConfig.getRobotoHost()
            + "/robot/h5chat_SQ.html?"
            + (BaseUrlConfig.getBuildEnv().equals("p") ? "sysNum=SYS_NUM_PLACEHOLDER&receiveId=&sourceId=301" : "sysNum=SYS_NUM_PLACEHOLDER&receiveId=&sourceId=236");

    public static final String CALL_PRESALES_AFTERSALES_PHONE_WHIPPLETREE_R = "400–000–0000";

    /**
     * Transformation string in algorithm/mode/padding form.
     */
    public static String AES_TRANSFORMATION = "AES/ECB/PKCS7Padding";

    /**
     * Extra keys for the media picker screens: selection mode, all photos and the chosen media.
     */
    public final static String SELECT_MODE = "select_mode";
    public final static String KEY_ALL_PHOTOS = "allPhotos";
    public final static String KEY_SELECT_MEDIAS = "selectedMedias";


    public static final String HTTP_VIPSERVICE_SAIC_DEALER = BaseUrlConfig.getEsupplyHost() + "/r-wfServiceH5/distributor/index.html";

    /**
     * The path gains an /h5 prefix in every build environment except "qa".
     */
    public static final String HTTP_SUPER_SERVICE_CANCEL_AGREEMENT_R = BaseUrlConfig.getEsupplyHost() + ("qa".equals(BaseUrlConfig.getBuildEnv()) ? "/wfServiceH5/cancelRule/#/" : "/h5/wfServiceH5/cancelRule/#/");

    public final static String KEY_MODEL = "model";
    public final static String KEY_VIN = "vin";
    public final static String KEY_FROM = "From";
}
