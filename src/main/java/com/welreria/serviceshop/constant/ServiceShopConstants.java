/*
 * Shared string keys and int codes for the service-shop screens: storage keys for history and
 * location, tracking keys and values, sort and filter codes, a 2000 ms debounce time, location
 * permissions and adapter item types. TEST_DRIVE_R is not a literal: it is built from
 * BaseUrlConfig.getNewTrialHost() once, when this class is initialized, so later host changes do
 * not reach it. SERVICE_SHOP_ASC and SERVICE_SHOP_DISTANCE_SORT both equal 1, so a code only has
 * meaning within its own group.
 */
package com.welreria.serviceshop.constant;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * ServiceShop常量类
 *
 */
public class ServiceShopConstants {

    public static final String BRAND_R_STR = "R";

    public static final String SERVICE_DOT_LISTT_CAR_TYPE = "car_type";

    /**
     * SETTING and SETTING_SIZE are separate keys for the history city entry and its size;
     * HISTORY_CITY_SIZE is another, distinct size key with its own string.
     */
    public static final String SETTING = "historyCity";

    public static final String SAIC_MOTOR = "welreria";

    //保养预约车型列表但条目埋点 键
    public static final String DOT_VINTYPE = "vinType";

    //保养预约车型列表但条目埋点 键(品牌)
    public static final String DOT_MARK = "brandCode";

    //保养预约车型列表但条目埋点 键（4s店门店）
    public static final String STORE_ID = "dealerCode";

    public static final String DOT_FROM_HOME = "fromHome";

    //定位存储键
    public static final String SP_LOCATION_CITY_KEY = "location_city_key";
    //定位数据存储键（R）
    public static final String SP_LOCATION_CITY_DATA_KEY = "location_city_data_key";
    public static final String LOCATION_CITY_KEY = "CITY";
    public static final String LOCATION_LAT_KEY = "LAT";
    public static final String LOCATION_LNG_KEY = "LNG";

    public static final String SETTING_SIZE = "historyCitySize";
    public static final String DOT_BRANCH_INFO_BEAN = "branchInfosBean";
    public static final String DOT_AVGSCORE = "avgScore";


    public static final String HISTORY_CITY_SIZE = "maintenance_history_city_size";

    // 保存车型筛选条件存储key
    public static final String SERVICE_SHOP_MAIN_HISTORY_KEY = "SERVICE_SHOP_MAIN_HISTORY_KEY";


    //升序
    public static final int SERVICE_SHOP_ASC = 1;

    //降序
    public static final int SERVICE_SHOP_DES = 0;

    //距离排序
    public static final int SERVICE_SHOP_DISTANCE_SORT = 1;

    //星星由高到低
    public static final int SERVICE_SHOP_STAR_SORT = 2;

    //筛选页面handler事件值
    public static final int ACTION_MAP_FILTER = 0x1234;

    //城市
    public static final int FILTER_CITY = 1;
    //车型
    public static final int FILTER_VEHIC = 2;

    //最近到店
    public static final int FILTER_LATELY = 3;

    //选择服务项目
    public static final int FILTER_SERVICE = 4;

    // 防抖动时间
    public static final int TIME_DEBOUNCE = 2000;

    //试驾
    public static final String TEST_DRIVE_R = BaseUrlConfig.getNewTrialHost() + "/saic-trial/brandR/#/?";

    /**
     * Nested so the codes are read as ItemType.ITEM_TYPE_SEARCH_LIST and
     * ItemType.ITEM_TYPE_SEARCH_DETAILS_LIST; the two values differ, so an adapter can tell the
     * rows apart.
     */
    public class ItemType {
        //门店保养列表页适配器item type
        public static final int ITEM_TYPE_SEARCH_LIST = 10001;
        //门店保养搜索联想页适配器item type
        public static final int ITEM_TYPE_SEARCH_DETAILS_LIST = 10002;

    }

    //定位权限要求
    public static final String[] LOCATION_PERMISSIONS = new String[] {
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
    };

    //试驾埋点
    public static final String GIO_KEY_R_STATION_DELIVERY_CLICK = "R_station_Delivery_click";

    //试驾埋点 飞凡天地
    public static final String GIO_KEY_R_STATION_EXAMINATION_READ = "R_station_examination_read";

    //试驾埋点 飞凡天地体验中心
    public static final String GIO_VALUE_R_STATION_EXAMINATION_READ = "飞凡天地体验中心曝光";

    //售后埋点
    public static final String GIO_KEY_R_STATION_AFTERSALES_CLICK = "R_station_Aftersales_click";
}
