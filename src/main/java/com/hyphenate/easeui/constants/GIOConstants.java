/*
 * Names used when recording analytics: event names, property keys attached to those events, and a
 * few fixed property values. As interface fields they are implicitly public static final, so
 * callers can read them directly or implement the interface to use them unqualified. The success,
 * failure and Android application values are Chinese text that is recorded exactly as written, so
 * editing them changes the reported data.
 */
package com.hyphenate.easeui.constants;

/**
 * 埋点常量
 */
public interface GIOConstants {

    /*************************************事件******************************************/

    /**
     * 登录IM事件
     */
    String EVENT_IM_LOGIN = "IM_login";

    /**
     * 会话窗pit点击
     */
    String EVENT_IM_CHATWINDOWPITCLICK = "IM_chatwindowpitclick";

    /**
     * 变更绑定页提交点击
     */
    String EVENT_IM_CHANGEBIND_SUBMITCLICK = "IM_changebind_submitclick";

    /**
     * 进入IM事件
     */
    String EVENT_IM_ENTRANCECLICK = "IM_entranceclick";

    /**
     * 发送消息事件
     */
    String EVENT_IM_SENTMESSAGE = "IM_sentmessage";

    /**
     * 通话事件
     */
    String EVENT_IM_CALL = "IM_call";
    /**
     * 车信页销售方电话点击
     */
    String EVENT_IM_CARMESSAGEPAGE_SALESCLICK = "IM_carmessagepage_salesclick";

    /*************************************属性******************************************/

    /**
     * 通话时长属性
     */
    String PROP_CALLTIME_VAR = "calltime_var";

    /**
     * 会议id属性
     */
    String PROP_MEETINGID_VAR = "meetingID_var";

    /**
     * 接通状态属性
     */
    String PROP_TYPE_VAR = "type_var";
    /**
     * 成功
     */
    String TYPE_VAR_SUCCESS = "成功";
    /**
     * 失败
     */
    String TYPE_VAR_FAIL = "失败";

    /**
     * 车系
     */
    String PROP_MOTORCYCLETYPE_VAR = "motorcycletype_var";

    /**
     * 当前所在座席
     */
    String PROP_PITNAME_VAR = "pitname_var";

    /**
     * 当前用户
     */
    String PROP_USERNAME_VAR = "username_var";

    /**
     * 当前顾问
     */
    String PROP_ADVISER_VAR = "adviser_var";

    /**
     * 当前品牌
     */
    String PROP_BRAND_VAR = "brand_var";

    /**
     * 当前品牌公共属性
     */
    String PROP_BRAND_PVAR = "brand_pvar";

    /**
     * 当前应用
     */
    String APPLICATION_VAR_ANDROID = "安卓";

    /**
     * 当前应用 公共属性
     */
    String PROP_APPLICATION_PVAR = "application_pvar";

    /**
     * 当前应用
     */
    String PROP_APPLICATION_VAR = "application_var";

    /**
     * 当前模块
     */
    String PROP_PAGEMODULE_PVAR = "pagemodule_pvar";

    /**
     * 当前页
     */
    String PROP_PAGETYPE_PVAR = "pagetype_pvar";

    /**
     * Holds the same text as EVENT_IM_ENTRANCECLICK, so either constant reports under one event
     * name.
     */
    String IM_ENTRANCECLICK = "IM_entranceclick";


}
