/*
 * Holds the server host prefix and the relative endpoint paths that RepairApi's annotations
 * reference. The paths must stay compile-time constant strings, because Java annotations accept
 * only constants.
 */
package com.welreria.appointrepair.api;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * Paths are grouped under several service prefixes and each carries its own version segment. For
 * example, the arrival-time lookup uses 1.1 while most repair calls use 1.0, so a version bump
 * changes only the one entry.
 */
public class RepairApiConstant {
    /**
     * Built once, when the class initializes, by appending /app-mp/ to the host BaseUrlConfig
     * reports at that moment, so a later host change does not reach this value. The trailing slash
     * lets the relative paths below append directly.
     */
    public static final String HOST_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";

    /**
     * 申请创建预约维修
     */
    public static final String APPOINTMENT_REPAIR_CREATE_ORDER = "saicmaintain/1.0/createOrder";

    /**
     * 提交评价
     */
    public static final String APPOINTMENT_REPAIR_COMMENT_ORDER = "saicmaintain/1.0/commentOrder";

    /**
     * 提交保养评价
     */
    public static final String APPOINT_MAINTAIN_ORDER_EVALUATE = "saicas/1.0/commentOrder";

    /**
     * 是否答题
     */
    public static final String APPOINTMENT_REPAIR_HAS_ANSWER_QUESTION = "saicmaintain/1.0/hasAnswerQuestion";

    /**
     * 查询评价标签
     */
    public static final String APPOINTMENT_REPAIR_QUERY_COMMENT_LABEL = "saicmaintain/1.0/getCommentLabel";

    /**
     * 取消预约
     */
    public static final String APPOINTMENT_REPAIR_CANCEL_ORDER = "saicmaintain/1.0/cancelOrder";

    /**
     * 查询所有城市
     */
    public static final String GET_ALL_BRANCH_CITY = "saicbi/1.0/getAllBranchCityV2";

    /**
     * 取消理由
     */
    public static final String APPOINTMENT_REPAIR_GET_CANCEL_REASON = "saicmaintain/1.0/getCancelReason";

    /**
     * 查询路由地址
     */
    public static final String PPOINTMENT_REPAIR_URL_CONFIG = "saicmall/1.0/userAnswerSheetV2";

    /**
     * 查询有维修经销商的经销商列表
     */
    public static final String APPOINTMENT_REPAIR_GET_DEALER_INFO_AFTER_SALE_LIST = "saicmaintain/1.0/getDealerInfoAfterSaleList";

    /**
     * 故障部位查询
     */
    public static final String APPOINTMENT_REPAIR_GET_BAD_PART = "saicmaintain/1.0/getBadPartsByBrandCode";

    /**
     * 故障描述查询
     */
    public static final String APPOINTMENT_REPAIR_GET_BAD_DESC = "saicmaintain/1.0/getBadDesc";

    /**
     * 查询车型
     */
    public static final String APPOINTMENT_REPAIR_GET_MODEL_INFO = "saicmaintain/1.0/getModelInfo";

    /**
     * 查询接待时段
     */
    public static final String APPOINTMENT_REPAIR_GET_ARRIVE_DATE = "saicmaintain/1.1/getArriveTime";

    /**
     * 订单详情
     */
    public static final String APPOINTMENT_REPAIR_GET_ORDER_DETAIL = "saicmaintain/1.0/getOrderDetail";

    /**
     * 查询评价详情
     */
    public static final String APPOINT_MAINTAIN_FIND_COMMENT_BY_SOURCE_ID = "saicmaintain/1.0/getCommentDetail";

    /**
     * oss授权码
     */
    public static final String FACE_OSS_TOKEN = "saicvi/1.0/getOssToken";
    
    
    /**
     * Used by RepairApi.encryptPlaintext, the only endpoint here called with GET and a data query
     * parameter instead of a form field.
     */
    public static final String APPOINT_QUERY_ENCRYPT_PLAINTEXT = "saicmall/1.0/encryptPlaintext";
    
    /**
     * 判断手机号是否属于超级会员
     */
    public static final String IS_EXIST_SUPERMEMBER = "uais/1.0/isExistSuperMember";
    
    /**
     * 根据手机号查询用户信息
     */
    public static final String FETCH_CCM_USER_INFO = "uais/1.1/fetchCcmUserInfoV2";
}
