/*
 * Collects string and int constants used as intent extras, message extension attribute keys,
 * request parameter names, broadcast actions and conference states. Extending EaseConstant lets
 * callers reach the UI library's constants and these through one class name. Many values are
 * written into extras or message attributes and later read back by the same text. Changing a
 * value's text stops it matching data written with the old text.
 */
package com.welreria.imsdk.constants;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant{
    //环信相关
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    /**
     * Unlike the short keys above, this value is a full readable Chinese sentence rather than an
     * identifier.
     */
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "你的账号已在其他设备上登录";

    public final static String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    /**
     * EXTRA_CONFERENCE_ID and MSG_ATTR_CONF_ID both hold "confId". A value stored under either
     * name is found under the other. RMIM_MSG_ATTR_CONF_ID further down is a different key.
     */
    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";

    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    public static final String MSG_ATTR_CONF_ID = "confId";
    /**
     * Unlike the other MSG_ATTR keys, this one uses the long RMIM extension spelling, like the
     * RMIM keys near the end of the class.
     */
    public static final String MSG_ATTR_CONF_PASS = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_PASS";
    public static final String MSG_ATTR_EXTENSION = "msg_extension";

    //客服
    public static final String MSG_ATTR_HELLO_TYPE = "extType";
    public static final String MSG_ATTR_HELLO_MSG = "extMsg";

    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_CONFERENCE = "CONFERENCE";

    //SDK配置参数
    public static final String APPKEY_QA = "YOUR_APPKEY_QA";
    public static final String APPKEY_PRO = "YOUR_APPKEY_PRO";
    public static final String APPKEY_PP = "YOUR_APPKEY_QA";

    //请求参数
    public static final String MSG_TYPE = "1";
    public static final String PARAM_LATITUDE = "latitude";
    public static final String PARAM_LONGITUDE = "longitude";
    public static final String PARAM_GPS = "gps";
    public static final String PARAM_PROVICECODE = "provicecode";
    public static final String PARAM_CITYCODE = "citycode";
    public static final String PARAM_ADCODE = "adcode";
    public static final String PARAM_COMPANY = "company";
    public static final String PARAM_SALEOPENID = "saleOpenId";
    public static final String PARAM_SERVICETYPE = "serviceType";
    public static final String PARAM_APPLICATION = "application";
    public static final String PARAM_DEALERCODE = "dealerCode";
    public static final String PARAM_CLASSFICATION = "classfication";


    public static final String EM_MEMBER_NAME  = "em_member_name";
    public static final String OP_INVITE = "invite"; //邀请
    public static final String OP_REQUEST_TOBE_SPEAKER = "request_tobe_speaker"; //请求发言
    public static final String OP_REQUEST_TOBE_AUDIENCE = "request_tobe_audience"; //请求静音

    public static final String EM_CONFERENCE_TYPE = "em_conference_type"; //音视频选择
    public static final String EM_CONFERENCE_ID = "em_conference_id"; //创建会议ID
    public static final String EM_CONFERENCE_PASSWORD = "em_conference_password"; //创建会议密码
    public static final String EM_CONFERENCE_OP = "em_conference_op"; //创建会议操作类型
    /**
     * The audio and video types are the strings "0" and "1". Compare them with equals, since == on
     * strings checks identity, not text.
     */
    public static final String CONFERENCE_TYPE_AUDIO = "0"; //语音
    public static final String CONFERENCE_TYPE_VIDEO = "1"; //视频

    //主界面隐藏item类型
    public final static String NEW_FRIENDS_USERNAME = "item_new_friends";
    public final static String GROUP_USERNAME = "item_groups";
    public final static String CHAT_ROOM = "item_chatroom";
    public final static String CHAT_ROBOT = "item_robots";
    /**
     * FREE is zero, and BUSY, CALLING and CONNECT are three consecutive hex values. All four are
     * distinct, so a state can be matched by plain int comparison or a switch.
     */
    public static final int CONFERENCE_STATUS_FREE = 0x000;
    public static final int CONFERENCE_STATUS_BUSY = 0x3E6;
    public static final int CONFERENCE_STATUS_CALLING = 0x3E7;
    public static final int CONFERENCE_STATUS_CONNECT = 0x3E8;

    //key value pairs
    public static final String RMIM_MSG_ATTR_CONF_ID = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID";
    public static final String RMIM_MSG_EXTENSION_TYPE = "RMIM_MSG_EXTENSION_TYPE";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE";
    //表示发起人
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND";
    /**
     * The command values are the digit strings "0" to "8" plus "4_1". Because "4_1" is not a
     * number, commands must be handled as strings; parsing them to int fails on that value.
     */
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_0 = "0";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_1 = "1";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_2 = "2";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_3 = "3";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_4 = "4";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_4_1 = "4_1";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_5 = "5";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_6 = "6";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_7 = "7";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_8 = "8";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_DURATION = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_DURATION";
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMANDER_ID = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMANDER_ID";
}
