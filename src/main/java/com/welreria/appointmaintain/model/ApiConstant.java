/*
 * Holds the relative endpoint paths for the maintenance-booking HTTP client, plus the base URL
 * they are meant to resolve against. BASE_URL is computed once, when the class is initialized,
 * from the host returned by BaseUrlConfig with "/app-mp/" appended, so a later change to that host
 * is not reflected here. Each path is a compile-time constant string, which is what lets
 * MaintainApi place them inside its Retrofit annotations.
 */
package com.welreria.appointmaintain.model;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * None of the paths begins with a slash, so Retrofit appends each one to the path of a base URL
 * ending in "/": BASE_URL followed by FETCH_VIN_LIST keeps the "/app-mp/" segment, while a leading
 * slash would replace that segment. Constants without public are package-private and visible only
 * to code in this model package, such as MaintainApi. MAINTAIN_BOOKING_TIME and
 * MAINTAIN_TOSHOP_TIMES hold the same path, so they address one endpoint.
 */
public class ApiConstant {

    /**公共URL*/
    public static final String BASE_URL = BaseUrlConfig.getCyderenHost()+"/app-mp/";

    //维修保养车型列表
    static final String FETCH_VIN_LIST = "saicas/1.0/getModelList";

    //维修保养 获取车辆状态
    static final String GET_VEHICLE_STATUS = "vp/1.1/getVehicleStatus";

    //维修保养服务套餐列表
    static final String MAINTENANCE_SERVICE_LIST = "saicas/1.0/searchMaintenanceServiceCombo";

    //车辆维修历史记录列表
    static final String MAINTENANCE_RECORD_LIST = "saicas/1.0/searchMaintenanceSaicHistory";

    //获取预约到店时间
    public static final String REQUEST_ARRIVAL_TIMES = "saicmaintain/1.2/getSubscribeTime";

    //维修保养计算费用
    static final String MAINTENANCE_CALCULATE_PRICE = "saicas/1.0/calculatePrice";

    //维修保养工时费查询
    static final String MAINTENANCE_LABOUR_COST = "saicas/1.0/searchMaintenanceServiceLabourCost";

    //售后门店列表
    public static final String MAINTENANCE_DEALER_LIST = "saicas/1.0/getDealerInfoAfterSaleList";

    //取消预约原因
    public static final String CANCEL_MAINTAIN_REASON = "saicas/1.0/findFormContentsbyType";

    //上传行驶证信息
    public static final String UPLOAD_DRIVING_LICENSE_INFO = "saicas/1.0/uploadDrivingLicenseInfo";

    //维修保养创建订单（旧）
    static final String CREATE_MAINTENANCE_ORDER = "saicas/1.0/createMaintenanceOrderSaic";

    //维修保养创建订单（新）
    static final String CREATE_NEW_MAINTENANCE_ORDER = "saicas/1.0/createOrder";

    //维修保养创建保养或者历史记录（新）
    public static final String MAINTAIN_CREATE_RECORD = "saicas/1.0/createMaintenanceSaicHistory";

    //维修保养所有可用优惠券
    public static final String MAINTAIN_COUPON_LIST =  "saicas/1.1/findCouponItemCanUseV2";

    //所有分公司城市
    public static final String GET_ALL_BRANCH_CITY = "saicbi/1.0/getAllBranchCityV2";

    //维修保养所有项目
    public static final String MAINTAIN_ALL_PROJECT = "saicas/1.0/getAllproject";

    //自定义售后门店
    static final String MAINTENANCE_CUSTOM_AFTERSALESTORE = "saicas/1.0/getCustomAfterSaleStore";

    //维修保养预约时间
    public static final String MAINTAIN_BOOKING_TIME = "saicas/1.0/getBookingTimeInfo";

    //维修保养我去到店的时间
    public static final String MAINTAIN_ARRIVE_TIME = "saicmaintain/1.1/getArriveTime";

    //维修保养到店时间
    public static final String MAINTAIN_TOSHOP_TIMES = "saicas/1.0/getBookingTimeInfo";

    //预约订单详情
    public static final String MAINTAIN_DETAIL = "saicas/1.0/getBookingOrderByBookingOrderId";

    //确认提交取消订单
    public static final String MAINTAIN_CANCEL_ORDER = "saicas/1.0/cancelBookingOrder";

    //上传评价文件
    public static final String UPLOAD_EVALUTE_FILE = "saic-support/1.1/uploadFeedbackFileV2";

    //获取评价标签
    public static final String MAINTAIN_EVALUTE_LABEL = "saicmaintain/1.0/getCommentLabel";

    //提交订单评价
    public static final String MAINTAIN_EVALUTE_ORDER = "saicas/1.0/commentOrder";

    //是否有question
    public static final String MAINTAIN_HAS_ANSWERQUESTION = "saicmaintain/1.0/hasAnswerQuestion";

    //获取问卷地址
    public static final String QUERY_SYSURL_CONFIG = "saicmall/1.0/userAnswerSheetV2";

    //明文加密
    public static final String QUERY_ENCRYPT_PLAINTEXT = "saicmall/1.0/encryptPlaintext";

    //修改维修保养记录
    public static final String MAINTAIN_UPDATE_RECORD = "saicas/1.0/updateMaintenanceSaicHistory";

    //删除维修保养记录
    public static final String MAINTAIN_DELETE_RECORD = "saicas/1.0/deleteMaintenanceSaicHistory";

    //维修保养获取记录详情
    public static final String MAINTAIN_SAIC_HISTORY = "saicas/1.0/findMaintenanceSaicHistory";

    //获取评价详情
    public static final String MAINTAIN_EVALUTE_DETAIL = "saicmaintain/1.0/getCommentDetail";
}
