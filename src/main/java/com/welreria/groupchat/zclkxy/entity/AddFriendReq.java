/*
 * Holds the values for one friend-adding request. The constructor fills every field except
 * friendOpenId with fixed values plus the given source user id, and the getter/setter pairs let a
 * caller override any of them afterwards. Since there is no no-argument constructor, each instance
 * starts from these defaults, and friendOpenId stays null until setFriendOpenId is called.
 */
package com.welreria.groupchat.zclkxy.entity;

public class AddFriendReq {

    private String application;
    private String classfication;
    private String company;
    private String extation;
    /**
     * This is the only String field the constructor leaves unset, so it reads null until
     * setFriendOpenId runs.
     */
    private String friendOpenId;
    private String friendRemark;
    private String friendSourceAppId;

    /**
     * This is a primitive long, so it can never be null; its value comes only from the constructor
     * argument or from setFriendSourceUserId.
     */
    private long friendSourceUserId;

    private String serviceType;

    private String friendAppId;

    /**
     * For application, classfication, company, extation and serviceType, the values set here match
     * those of the no-argument ApplicationListReq constructor. extation and friendRemark start as
     * empty strings rather than null.
     */
    public AddFriendReq(long friendSourceUserId) {
        application = "R";
        classfication = "C2C";
        company = "welreria";
        extation = "";
        friendRemark = "";
        serviceType = "R2R";
        friendAppId = "easemod_app";
        friendSourceAppId = "rbiao_app";
        this.friendSourceUserId = friendSourceUserId;
    }



    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getClassfication() {
        return classfication;
    }

    public void setClassfication(String classfication) {
        this.classfication = classfication;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getExtation() {
        return extation;
    }

    public void setExtation(String extation) {
        this.extation = extation;
    }

    public String getFriendAppId() {
        return friendAppId;
    }

    public void setFriendAppId(String friendAppId) {
        this.friendAppId = friendAppId;
    }

    public String getFriendOpenId() {
        return friendOpenId;
    }

    public void setFriendOpenId(String friendOpenId) {
        this.friendOpenId = friendOpenId;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getFriendSourceAppId() {
        return friendSourceAppId;
    }

    public void setFriendSourceAppId(String friendSourceAppId) {
        this.friendSourceAppId = friendSourceAppId;
    }

    public long getFriendSourceUserId() {
        return friendSourceUserId;
    }

    public void setFriendSourceUserId(long friendSourceUserId) {
        this.friendSourceUserId = friendSourceUserId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
