/*
 * Plain serializable holder for one push message, carrying its title, content, push time, type,
 * mass-push flag, image and picture links, category, topic codes, business type and id, jump page
 * path and parameter, brand code and an int template id. Every field is a String except
 * yunOsTempId, so unset text fields read back as null while the template id reads back as 0.
 * Callers fill it through setters and read it through getters; the class does no checks or
 * conversions of its own.
 */
package com.welreria.push.bean;

import java.io.Serializable;

public class CmnsMessageBean implements Serializable {
    /**
     * The snake_case and camelCase names are kept as they are because they are the accessor names
     * callers use; renaming a field means renaming its getter and setter too.
     */
    private String msg_title;
    private String msg_content;
    private String push_time;
    private String msg_type;
    private String mass_push;
    private String img_url;
    private String msgCat;
    private String topicCode;
    private String businessType;
    private String businessId;
    /**
     * Stored apart from topicCode; the two have separate accessors and are never synced, so
     * setting one leaves the other unchanged.
     */
    private String msg_topicCode;
    private String jumpPagePath;
    private String jumpPageParam;
    private String pictureUrl;
    private String brandCode;

    /**
     * Returns 0 when setYunOsTempId was never called, because the field is a primitive int.
     */
    public int getYunOsTempId() {
        return yunOsTempId;
    }

    public void setYunOsTempId(int yunOsTempId) {
        this.yunOsTempId = yunOsTempId;
    }

    /**
     * Declared after its accessors, which Java allows; the position has no effect on
     * initialisation order for an instance field with no initialiser.
     */
    private int yunOsTempId;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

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

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMass_push() {
        return mass_push;
    }

    public void setMass_push(String mass_push) {
        this.mass_push = mass_push;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getMsgCat() {
        return msgCat;
    }

    public void setMsgCat(String msgCat) {
        this.msgCat = msgCat;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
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

    public String getMsg_topicCode() {
        return msg_topicCode;
    }

    public void setMsg_topicCode(String msg_topicCode) {
        this.msg_topicCode = msg_topicCode;
    }

    public String getBrandCode() {
        return brandCode;
    }


}
