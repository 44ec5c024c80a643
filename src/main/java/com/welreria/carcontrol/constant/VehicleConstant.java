/*
 * Shared constant table for the vehicle module: integer item-type codes, string keys, tag ids,
 * brand strings, and analytics event and parameter names. It holds only static final values and
 * has no behaviour, so other code reads these fields directly. Every field is a compile-time
 * constant, so Java copies the value into each caller. A changed value here reaches a caller only
 * once that caller is recompiled.
 */
package com.welreria.carcontrol.constant;

/**
 * Declares only static final fields, so an instance carries no state; code uses the fields through
 * the class name.
 */
public class VehicleConstant {

    /**
     *  推荐车系
     */
    public static final int ITEM_TYPE_RECOMMENDED_PURCHASE = 0;
    /**
     *  服务支持
     */
    public static final int ITEM_TYPE_SERVICE = 1;
    /**
     * 预约已购车系
     */
    public static final int ITEM_TYPE_ALREADY_SELECTED = 1;
    /**
     * 预约购车
     */
    public static final int ITEM_TYPE_ALREADY_PURCHASE = 2;
    /**
     * 推荐体验中心
     */
    public static final int ITEM_TYPE_EXPERIENCE_CENTER = 2;
    /**
     * 申请试驾
     */
    public static final int ITEM_TYPE_EXPERIENCE_CENTERE = 3;
    /**
     * 合作方案
     */
    public static final int ITEM_TYPE_PARTNER_PLAN = 4;
    /**
     * 品牌资讯
     */
    public static final int ITEM_TYPE_STEPIN_NEWS = 5;

    /**
     * String key. Code that stores a value under this key and code that reads it back must use
     * exactly the same text. Editing the literal breaks that pairing for anything still held under
     * the old text.
     */
    public static final String KEY_FINANCIAL_INFO = "key_financial_info";

    /**
     * Same rule as the key above: the literal text is what gets matched, not the field name.
     */
    public static final String KEY_VEHICLE_CONFIG_INFO = "key_vehicle_config_info";

    /**
     * Matched as exact text like the other keys; renaming the field is harmless, but changing the
     * string is not.
     */
    public static final String KEY_FINANCE_LINK_URL = "key_finance_link_url";

    /**
     * Unlike the key_ constants above, this value is camel case with no prefix. It is matched as
     * written, so its case must stay as it is.
     */
    public static final String MORE_ORDER = "moreOrder";

    /**
     * 已选中
     */
    public static final String TAG_ID_P = "10270";
    /**
     * 已购买
     */
    public static final String TAG_ID_PP = "10079";
    /**
     * 热点资讯
     */
    public static final String TAG_ID_QA = "10285";

    /**
     * Both values are compared as exact text, so lowercase "welreria" and "R" must stay as they
     * are.
     */
    public static final String SAIC_MOTOR = "welreria";
    /**
     * R
     */
    public static final String BRAND_R_STR = "R";
    /**
     * R 品牌资讯-更多
     */
    public static final String GIO_SR_BRANDINFO_MOREINFO = "SR_BrandInfo_MoreInfo";
    /**
     * R 品牌资讯-资讯
     */
    public static final String GIO_SR_BRANDINFO_NEWS = "SR_BrandInfo_News";
    /**
     * R 维保提醒
     */
    public static final String GIO_RAPP_SR_MAINTAINREMINDER = "RAPP_sr_maintainReminder";
    /**
     * R 选中购买车系，浏览页面（首次浏览上报）
     */
    public static final String GIO_PMALLWISH_CLICK = "pmallwish_click";
    /**
     * R 首页展厅车系浏览 (首次浏览上报)
     */
    public static final String GIO_PMALLHOMECAR_CLICK = "pmallhomecar_click";
    /**
     * R 更多体验中心点击
     */
    public static final String GIO_MOREEXPSTORE_BUTTONCLICK = "R_sr_moreexpstore_buttonclick";
    /**
     * R 申请试驾
     */
    public static final String GIO_TESTDRIVE_BUTTONCLICK = "R_sr_testdrive_buttonclick";
    /**
     * R 预约购车
     */
    public static final String GIO_PURCHASE_BUTTONCLICK = "R_sr_purchase_buttonclick";
    /**
     * R 了解更多合作方案
     */
    public static final String GIO_LEARNMORE_BUTTONCLICK = "R_sr_learnmore_buttonclick";
    /**
     * R 进入体验中心选择界面
     */
    public static final String GIO_EXPSTORE_BUTTONCLICK = "R_sr_expstore_buttonclick";
    /**
     * R 金融服务
     */
    public static final String  GIO_FINANCIALSERVICE_CLICK = "R_sr_mr_financialservice_click";

    /**
     * **********GIO 参数**********
     */
    /**
     * purchase
     */
    public static final String GIO_PARAMS_CHANNEL ="Channel";
    /**
     * series
     */
    public static final String GIO_PARAMS_SERIES ="series";
    /**
     * 推荐车系
     */
    public static final String GIO_PARAMS_SOURCE="source";
    /**
     * 位置
     */
    public static final String GIO_PARAMS_POSITION="position";
    /**
     * 首次浏览车（仅限已选中）
     */
    public static final String GIO_PARAMS_CAREXPOSE_VAR="carexpose_var";
    /**
     * 包含车系id，车系名
     */
    public static final String GIO_PARAMS_WISHCAR_VAR="wishcar_var";
    /**
     * 打点的事件
     */
    public static final String GIO_PARAMS_MSGNAME_VAR="msgname_var";
    /**
     * 打点页面名称
     */
    public static final String GIO_PARAMS_PAGENAME_PVAR="Pagename_pvar";

}
