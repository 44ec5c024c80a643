/*
 * String constants for chat message extension attributes: the key names (welcome text and its type
 * flag, extension field, conference id, password, type, duration, commander and inviter ids, call
 * command) and the fixed string values that some of those keys carry. Every value is a String,
 * including the numeric-looking codes, so code that reads these attributes has to compare them as
 * text, not as numbers.
 */
package com.hyphenate.easeui.constants;

public class Constant {
    public static final String MSG_ATTR_HELLO_TYPE = "extType";//欢迎语标识
    public static final String MSG_ATTR_HELLO_MSG = "extMsg";//欢迎语
    public static final String MSG_ATTR_EXTENSION = "msg_extension";//消息扩展字段
    public static final String MSG_TYPE = "1";
    /**
     * The key text does not match the Java name; anything matching raw attribute keys must use
     * this string value, not a key built from the constant's name.
     */
    public static final String MSG_ATTR_CONF_PASS = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_PASS";//会议密码

    public static final String RMIM_MSG_EXTENSION_TYPE = "RMIM_MSG_EXTENSION_TYPE";//消息类型
    public static final String RMIM_MSG_ATTR_CONF_ID = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_ID";//会议id

    /**
     * Values for this key are CONFERENCE_TYPE_AUDIO and CONFERENCE_TYPE_VIDEO below. They reuse
     * the strings "0" and "1" that also appear among the command codes, so which meaning applies
     * depends on the key the value was read from.
     */
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_TYPE";//多方会议类型 0：音频 1：视频
    public static final String CONFERENCE_TYPE_AUDIO = "0";//多方会议类型 0：音频
    public static final String CONFERENCE_TYPE_VIDEO = "1";//多方会议类型 1：视频

    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_DURATION = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_DURATION";//通话时长
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMANDER_ID = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMANDER_ID";//操作者id  主动操作者、指定人
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_INVITER_ID";//邀请人id

    /**
     * Command codes are compared as strings. "4_1" is not numeric, so parsing these values as
     * integers would throw for it.
     */
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND = "RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND";//音视频通话消息指令
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_0 = "0";//发起方取消
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_1 = "1";//接受方拒绝
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_2 = "2";//接受方接听
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_3 = "3";//通话中要求接受方转化语音通话
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_4 = "4";//接受方同意转化语音通话或者发起方、接受方挂断
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_4_1 = "4_1";//接受请求音视频通话
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_5 = "5";//一方离开频道
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_6 = "6";//对方轨道初始化数据
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_7 = "7";//通知对方麦克风状态
    public static final String RMIM_MSG_EXTENSION_ATTR_CONFERENCE_COMMAND_8 = "8";//通知对方摄像头状态

}
