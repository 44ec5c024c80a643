/*
 * Holds constants shared by the benefits screens: agreement page URLs, the license upload status
 * codes, the key names for values passed between screens and the server result codes compared as
 * strings.
 */
package com.welreria.benefits.constant;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * <pre>
 *     @describe 权益全局变量config
 * </pre>
 */
public class BenefitsGlobalConfig {

    /**
     * ER6 权益协议
     */
    public static final String ER6_AGREEMENT_URL = "https://shop.example/wap/content-info.html?aid=28";
    /**
     * MR 权益协议
     */
    public static final String MR_AGREEMENT_URL = "https://shop.example/wap/content-info.html?aid=40";
    /**
     * ER6车辆关联权益页面地址
     */
    public static final String ER6_BENEFITS_PAGE_URL = BaseUrlConfig.getVipRightsHost() + "/saic-mall/vip-rights/index.html";
    /**
     * 车辆未上传行驶证
     */
    public static final int UNUPLOAD_LICENSE_TYPE = -1;
    /**
     * 车辆行驶证上传成功
     */
    public static final int UPLOAD_LICENSE_SUCCESS_TYPE = 1;
    /**
     * 车辆行驶证上传失败
     */
    public static final int UPLOAD_LICENSE_FAILED_TYPE = 0;

    public static final String Benefits_H5_JSON = "parameters";

    /**
     * VIN码参数字段
     */
    public static final String BENEFITS_VIN = "vin";

    /**
     * app账号
     */
    public static final String BENEFITS_APP_ACCOUNT = "appAccount";

    /**
     * cardId参数字段
     */
    public static final String RW_BENEFITS_CARDS_ID = "cardId";

     /**
     * 领取成功页面展示json
     */
    public static final String RW_BENEFITS_SUCCESS_DETAIL_JSON = "successResult";

    /**
     * 领取成功码
     */
    public static final String RW_BENEFITS_FREE_CARD_CODE_200 = "200";

    /**
     * 领取返回码
     */
    public static final String RW_BENEFITS_FREE_CARD_CODE_10004 = "10004";


}
