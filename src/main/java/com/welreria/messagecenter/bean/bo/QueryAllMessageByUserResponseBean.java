/*
 * Gson-mapped entry of the all-categories query: one message category with its total count and its
 * most recent message; fields are filled only by deserialization, since there are no setters.
 */
package com.welreria.messagecenter.bean.bo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryAllMessageByUserResponseBean implements Serializable {


    /** 消息类型(1-系统消息 2-订单消息 3-活动消息 ) **/
    @SerializedName("msgCat")
    private String msgCate;
    private int totalCount;

    private LatestMessageBean latestMessage;

    /**
     * The JSON key is msgCat, renamed to msgCate here by the SerializedName annotation.
     */
    public String getMsgCate() {
        return msgCate;
    }


    /**
     * Null when the category entry carries no latestMessage object.
     */
    public LatestMessageBean getLatestMessage() {
        return latestMessage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Its msgCat field keeps the JSON name directly.
     */
    public static class LatestMessageBean implements Serializable {
        /** 消息类型(1-系统消息 2-订单消息 3-活动消息 ) **/
        private String msgCat;
        /** 消息内容 **/
        private String msgContent;
        /** 消息标题 **/
        private String msgTitle;
        /** 发送时间 **/
        private String sendTime;
        /** topicCode **/
        private String topicCode;

        public String getMsgCat() {
            return msgCat;
        }

        public String getTopicCode() {
            return topicCode;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getSendTime() {
            return sendTime;
        }
    }
}
