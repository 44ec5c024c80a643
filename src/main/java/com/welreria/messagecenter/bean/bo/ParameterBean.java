/*
 * Gson-mapped, Serializable holder for a message's custom parameters, such as a native page path
 * with its argument, topic links and picture, and two spare business fields, exposed through plain
 * getters and setters.
 */
package com.welreria.messagecenter.bean.bo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: 自定义参数对应的 bean
 */
public class ParameterBean implements Serializable {


    /** 跳转原生页面path **/
    private String jumpPagePath;
    /** 跳转原生页面参数 **/
    private String jumpPageParam;
    /** topic对应的msgTempId **/
    private int msgTempId;
    /** topic：资讯->话题对战标签页 **/
    private String topicBattleUrl;
    /** topic：资讯->评论标签页 **/
    private int commentButton;
    /** topic：图片url **/
    private String pictureUrl;
    /** topic：更多跳转的h5链接 **/
    private String pageUrl;
    /**
     * Only this field takes a JSON key that differs from its name, link_url; the others are read
     * by their own field names.
     */
    @SerializedName("link_url")
    private String linkUrl;
    /** 备用参数 **/
    private String businessType;
    /** 备用参数id **/
    private String businessId;

    /**
     * Returns null when the payload had no jumpPagePath, so a caller reading the path has to
     * handle that case.
     */
    public String getJumpPagePath() {
        return jumpPagePath;
    }

    public void setJumpPagePath(String jumpPagePath) {
        this.jumpPagePath = jumpPagePath;
    }

    public String getJumpPageParam() {
        return jumpPageParam;
    }

    public void setJumpPageParam(String jumpPageParam) {
        this.jumpPageParam = jumpPageParam;
    }

    /**
     * Gson leaves int fields at 0 when the key is absent, so 0 here can mean no template id was
     * sent.
     */
    public int getMsgTempId() {
        return msgTempId;
    }

    public void setMsgTempId(int msgTempId) {
        this.msgTempId = msgTempId;
    }

    public String getTopicBattleUrl() {
        return topicBattleUrl;
    }

    public void setTopicBattleUrl(String topicBattleUrl) {
        this.topicBattleUrl = topicBattleUrl;
    }

    /**
     * Like msgTempId, this is 0 when the key is missing.
     */
    public int getCommentButton() {
        return commentButton;
    }

    public void setCommentButton(int commentButton) {
        this.commentButton = commentButton;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
