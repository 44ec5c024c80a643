package com.welreria.messagecenter.bean.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message of a category list (msg/1.1/queryMsgV2). parameter is a JSON string read as
 * ParameterBean; the repository derives the list item type from it.
 */
public class QueryMessageByUserResponseBean implements Serializable, MultiItemEntity {

    /** 消息类型(1-系统消息 2-订单消息 3-活动消息 ) **/
    @SerializedName("msgCat")
    private String msgCate;
    /** 消息标题 **/
    private String msgTitle;
    /** 消息内容 **/
    private String msgContent;
    /** 发送时间 yyyy-MM-dd HH:mm:ss **/
    private String sendTime;
    /** topicCode **/
    private String topicCode;
    /** 自定义参数(json) **/
    private String parameter;

    /**
     * List item type, set after parsing; not part of the reply.
     */
    private transient int currentModeltype;

    public String getMsgCate() {
        return msgCate;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public String getParameter() {
        return parameter;
    }

    public void setCurrentModeltype(int currentModeltype) {
        this.currentModeltype = currentModeltype;
    }

    @Override
    public int getItemType() {
        return currentModeltype;
    }
}
