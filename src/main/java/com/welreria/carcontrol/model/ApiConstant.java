/*
 * Holds string constants for the vehicle showroom network and cache code: base hosts, relative
 * endpoint paths, request parameter names, storage keys and the location permissions to ask for.
 */
package com.welreria.carcontrol.model;

import android.Manifest;

import com.rm.lib.res.r.BaseUrlConfig;

public class ApiConstant {


    /**
     * Static final, so the host is read from BaseUrlConfig once, when this class initialises;
     * later host changes are not picked up by these two constants.
     */
    public static final String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";
    public static final String VCHAT_HOST_URL = BaseUrlConfig.getVChatHost() + "/api/";
    /**
     * The endpoint paths carry no leading slash, so Retrofit resolves them under the path of
     * whatever base URL it is given.
     */
    public static final String VEHICLE_PREFERRED_BRANCHINFO = "saicbi/1.0/searchBranchInfoListV2";//获取优选店
    public static final String VEHICLE_ORDER_DETAIL_URL = "saicmall/1.0/getOrderHtmlUrl";//获取订单详情
    public static final String VEHICLE_SHOWROOM_BANNER_LIST = "lovecar/1.0/getCarInfoOfBrandV2";// 获取虚拟店偏好设置
    public static final String VEHICLE_STANDARD_EXCLUSIVE = "vcfriend/sale/standard/exclusive";//立即咨询标准专享接口
    public static final String VEHICLE_ORDER_CAR_INFOR = "saicmall/1.0/findPaidOrderCarInfoR";//获取用户底盘车型

    public static final String PARAM_APPLICATION = "application";
    public static final String PARAM_SERVICETYPE = "serviceType";
    public static final String PARAM_COMPANY = "company";
    public static final String PARAM_DEALERCODE = "dealerCode";
    public static final String PARAM_CLASSFICATION ="classfication";


    public static final String KEY_LOCATION_LAT = "LAT";
    public static final String KEY_LOCATION_LNG = "LNG";
    public static final String KEY_LOCATION_CITY = "CITY";
    public static final String KEY_BRANCE_CACHE = "KEY_BRANCE_CACHE_";
    public static final String KEY_FIND_ORDER_CAR = "KEY_FIND_ORDER_CAR";
    public static final String KEY_BANNER_LIST = "KEY_BANNER_LIST";

    //查询订单详情是否有维保的邀请，包含了维保邀请的弹窗数据
    public static final String VEHICLE_FIND_USER_ORDER_URL = "saicmall/1.0/findUserOrderByDateTime";
    //维保邀请弹窗关闭接口
    public static final String VEHICLE_POPUP_RECORD_SAVE_URL ="saicmall/1.0/popupRecordSave";

    /**
     * Lists fine and coarse location together; requesting both lets the user grant either level.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

}
