/*
 * Holds the request paths of the vehicle, maintenance and after-sales backend calls as string
 * constants, beside one base URL that ends in a slash. Each path has the shape
 * prefix/version/operation with no leading slash, so joining it to BASE_URL keeps the app-mp
 * segment. The class holds nothing but these constants.
 */
package com.welreria.pickupcar.model;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * Constants declared without public are visible only inside this package, so code in other
 * packages can reach only the public ones.
 */
public class ApiConstant {

    /**
     * Computed once, when the class is initialized, and does not follow any later change in what
     * getCyderenHost returns. The trailing slash matters if this is used as a Retrofit base URL,
     * because Retrofit's builder rejects a base whose path does not end in a slash.
     */
    public static final String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";
    /**
     * The version sits in each path, here 1.1 under vp, so each constant is versioned on its own.
     */
    static final String GET_VEHICLE_STATUS = "vp/1.1/getVehicleStatus";
    static final String FETCH_VIN_LIST = "saicas/1.0/getModelList";
    static final String MAINTENANCE_SERVICE_LIST = "saicas/1.0/searchMaintenanceServiceCombo";
    static final String MAINTENANCE_RECORD_LIST = "saicas/1.0/searchMaintenanceSaicHistory";
    static final String MAINTENANCE_CUSTOM_AFTERSALESTORE = "saicas/1.0/getCustomAfterSaleStore";
    static final String MAINTENANCE_LABOUR_COST = "saicas/1.0/searchMaintenanceServiceLabourCost";
    static final String MAINTENANCE_CALCULATE_PRICE = "saicas/1.0/calculatePrice";
    /**
     * Of the paths in this block, only this one and GET_ALL_BRANCH_CITY are public.
     */
    public static final String CANCEL_MAINTAIN_REASON = "saicas/1.0/findFormContentsbyType";
    static final String CREATE_MAINTENANCE_ORDER = "saicas/1.0/createMaintenanceOrderSaic";
    /**
     * This is a different server operation from CREATE_MAINTENANCE_ORDER, so moving a caller
     * between the two changes which endpoint is hit.
     */
    static final String CREATE_NEW_MAINTENANCE_ORDER = "saicas/1.0/createOrder";
    public static final String GET_ALL_BRANCH_CITY = "saicbi/1.0/getAllBranchCityV2";

    /**
     * 车辆向导-授权车辆-上传行驶证图片
     */
    public static final String UPLOAD_DRIVING_LICENSE_INFO = "saicas/1.0/uploadDrivingLicenseInfo";


    /**
     * 保养记录列表接口
     */
    public static final String MAINTAIN_SAIC_HISTORY = "saicas/1.0/findMaintenanceSaicHistory";

    /**
     * 预约时间信息
     */
    public static final String MAINTAIN_BOOKING_TIME = "saicas/1.0/getBookingTimeInfo";

    /**
     * 新增保养记录
     */
    public static final String MAINTAIN_CREATE_RECORD = "saicas/1.0/createMaintenanceSaicHistory";

    /**
     * 删除保养记录
     */
    public static final String MAINTAIN_DELETE_RECORD = "saicas/1.0/deleteMaintenanceSaicHistory";

    /**
     * 编辑保养记录
     */
    public static final String MAINTAIN_UPDATE_RECORD = "saicas/1.0/updateMaintenanceSaicHistory";

    /**
     * 获取所有服务项目
     */
    public static final String MAINTAIN_ALL_PROJECT = "saicas/1.0/getAllproject";

    /**
     * 预约时间选择
     */
    public static final String MAINTAIN_TOSHOP_TIMES = "saicas/1.0/getBookingTimeInfo";

    /**
     * 获取优惠券数据
     */
    public static final String MAINTAIN_COUPON_LIST = "saicas/1.1/findCouponItemCanUseV2";

    /**
     * 保养订单详情
     */
    public static final String MAINTAIN_DETAIL = "saicas/1.0/getBookingOrderByBookingOrderId";


    /**
     * 获取经销商信息，经销商信息页
     */
    public static final String MAINTENANCE_DEALER_LIST = "saicas/1.0/getDealerInfoAfterSaleList";

    /**
     * 评价标签列表
     */
    public static final String MAINTAIN_EVALUTE_LABEL = "saicmaintain/1.0/getCommentLabel";

    /**
     * 评价
     */
    public static final String MAINTAIN_EVALUTE_ORDER = "saicas/1.0/commentOrder";

    /**
     * 评价上传文件
     */
    public static final String UPLOAD_EVALUTE_FILE = "saic-support/1.1/uploadFeedbackFileV2";

    /**
     * 评价详情
     */
    public static final String MAINTAIN_EVALUTE_DETAIL = "saicmaintain/1.0/getCommentDetail";

    /**
     * 取消保养订单
     */
    public static final String MAINTAIN_CANCEL_ORDER = "saicas/1.0/cancelBookingOrder";

    /**
     * 是否已回答满意度调研
     */
    public static final String MAINTAIN_HAS_ANSWERQUESTION = "saicmaintain/1.0/hasAnswerQuestion";

    /**
     * 保养到店时间
     */
    public static final String MAINTAIN_ARRIVE_TIME = "saicmaintain/1.1/getArriveTime";
}
