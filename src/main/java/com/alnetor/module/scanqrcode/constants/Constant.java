/*
 * Holds the scan module's fixed values. These are router paths for the scan entry points and for
 * each scan result target, the key a scanned code is passed under, tab codes, scan-window sizing
 * values, help page addresses and a built-in JSON rule set. The route strings inside DEFAULT_RULE
 * repeat the result-route constants as literal text instead of referencing them, so both places
 * must be edited together.
 */
package com.alnetor.module.scanqrcode.constants;

public class Constant {
    /**
     * sp名称
     */
    public static final String SP_NAME = "scan_rules_sp";
    /**
     * route
     */
    public static final String SCAN_QR_CODE_ROUTE = "/RScanUnification/routeImpl";
    /**
     * Service and home-page paths share the /RScanUnification prefix with SCAN_QR_CODE_ROUTE and
     * differ only in the last segment.
     */
    public static final String SCAN_QR_CODE_SERVICE = "/RScanUnification/serviceImpl";
    public static final String SCAN_QR_CODE_MAIN = "/RScanUnification/homePage";
    /**
     * 入参key
     */
    public static final String SCAN_KEY_QR_CODE = "qrcode";
    /**
     * 群聊地址
     */
    public static final String SCAN_GROUP_CHAT_ROUTER = "/EaseIMKit/showJoinGroupPage/R";

    /**
     * 绑车
     */
    public static final String SCAN_VEHICLE_BIND = "/CarControlModule/BindCarResultForQRCode/R";
    /**
     * 车机登录
     */
    public static final String SCAN_VEHICLE_LOGIN = "/CarControlModule/CarEngineLoginResultForQRCode/R";
    /**
     * 充电地图
     */
    public static final String SCAN_VEHICLE_CHARGE_MAP = "/ChargeMap/ChargeMapResultForQRCode/R";
    /**
     * 随心控
     */
    public static final String SCAN_VEHICLE_BYOD = "/CarControlModule/ByodResultForQRCode/R";
    /**
     * tab标签 我的扫码
     */
    public static final String SCAN_TAB_R = "RB_001";
    /**
     * tab标签 充电
     */
    public static final String SCAN_TAB_CHARGE = "RB_002";

    /**
     * 上边距
     */
    public static final float SCAN_TOP_MARGIN = 0.6f;
    /**
     * 扫码区域大小
     */
    public static final float SCAN_SIZE_PERCENT = 0.5f;
    /**
     * Stored as a whole int, unlike the two fractional factors above (0.6 and 0.5).
     */
    public static final int SCAN_SIZE = 250;

    //扫码帮助说明
    public static final String URL_HELP_PAGE_QA = "https://help-qa.example/mall/rHelpCenter/#/ScanHelp";
    /**
     * Three help page variants that differ by host and path; these two also append a
     * Navigationbar=false query after the fragment path, and the first does not.
     */
    public static final String URL_HELP_PAGE_PP = "https://help-pp.example/app/rHelpCenter/#/ScanHelp?Navigationbar=false";
    public static final String URL_HELP_PAGE_P = "https://help.example/app/rHelpCenter/#/ScanHelp?Navigationbar=false";



    /**
     * Built-in rule set as JSON text: tab RB_001 with four sceneInfo entries (R_001, R_002, R_004,
     * R_005), each pairing a ruleValue pattern with a valueReturn route equal to
     * SCAN_GROUP_CHAT_ROUTER, SCAN_VEHICLE_BIND, SCAN_VEHICLE_BYOD and SCAN_VEHICLE_BIND in turn,
     * so R_002 and R_005 lead to the same route. Patterns are escaped twice: a source \\\\d
     * becomes \\d in the JSON text and \d once the JSON is parsed.
     */
    public static final String DEFAULT_RULE = "{\"tabCode\":\"RB_001\",\"tabVersion\":\"1.0.0\",\"updateFlag\":true,\"sceneInfo\":[" +
            "{\"sceneCode\":\"\",\"sceneVersion\":\"1.0.0\",\"sceneName\":\"群聊\",\"ruleCode\":\"R_001\",\"ruleSeq\":1,\"ruleType\":1,\"ruleMode\":1,\"ruleShift\":\"\",\"ruleInherit\":0,\"ruleChild\":\"\",\"ruleValue\":\"^\\\\{\\\"type\\\":\\\"Rgroupchat\\\",\\\"inviter\\\":\\\"([\\\\s\\\\S]*)\\\",\\\"groupId\\\":\\\"([\\\\s\\\\S]*)\\\"\\\\}\",\"valueMode\":2,\"valueRange\":0,\"valueVerify\":\"\",\"valueType\":0,\"valueReturn\":\"/EaseIMKit/showJoinGroupPage/R\"}," +
            "{\"sceneCode\":\"\",\"sceneVersion\":\"1.0.0\",\"sceneName\":\"绑车\",\"ruleCode\":\"R_002\",\"ruleSeq\":1,\"ruleType\":1,\"ruleMode\":1,\"ruleShift\":\"\",\"ruleInherit\":0,\"ruleChild\":\"\",\"ruleValue\":\"^[A-HJ-NPR-Z\\\\d]{17}$\",\"valueMode\":2,\"valueRange\":0,\"valueVerify\":\"\",\"valueType\":0,\"valueReturn\":\"/CarControlModule/BindCarResultForQRCode/R\"}," +
            "{\"sceneCode\":\"\",\"sceneVersion\":\"1.0.0\",\"sceneName\":\"随心控\",\"ruleCode\":\"R_004\",\"ruleSeq\":1,\"ruleType\":1,\"ruleMode\":1,\"ruleShift\":\"\",\"ruleInherit\":0,\"ruleChild\":\"\",\"ruleValue\":\"^BYOD\\\\#([A-HJ-NPR-Z\\\\d]{17})\\\\#[A-Za-z0-9]+\",\"valueMode\":2,\"valueRange\":0,\"valueVerify\":\"\",\"valueType\":0,\"valueReturn\":\"/CarControlModule/ByodResultForQRCode/R\"}," +
            "{\"sceneCode\":\"\",\"sceneVersion\":\"1.0.0\",\"sceneName\":\"绑车\",\"ruleCode\":\"R_005\",\"ruleSeq\":1,\"ruleType\":0,\"ruleMode\":0,\"ruleShift\":\"\",\"ruleInherit\":0,\"ruleChild\":\"\",\"ruleValue\":\"^\\\\{\\\"vin\\\":\\\"([\\\\s\\\\S]*)\\\",\\\"scode\\\":\\\"([\\\\s\\\\S]*)\\\",\\\"timestamp\\\":([\\\\s\\\\S]*)\\\\}\",\"valueMode\":2,\"valueRange\":0,\"valueVerify\":\"\",\"valueType\":0,\"valueReturn\":\"/CarControlModule/BindCarResultForQRCode/R\"}" +
            "]}";

}
