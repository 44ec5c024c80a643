/*
 * Mutable holder for one recommended content item: text, link and media fields, a few int codes,
 * two boolean display flags, a user id, an optional nested item of the same class and an optional
 * RwSocialRecommendWidgetShowRequest block. Every field has a plain getter and setter that store
 * and return the value as is, with no checks. Primitive fields default to 0 or false and object
 * fields to null until their setter runs.
 */
package com.welreria.social.model.dto;

public class RwSocialRecommendContentRequest {

    private String areaName;
    private String areaType;
    private String businessId;
    /**
     * businessType and contentType are ints, so an unset code reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int businessType;
    /**
     * content is typed as this same class, so an item can hold another item, which can in turn
     * hold a third; nothing here limits the depth.
     */
    private RwSocialRecommendContentRequest content;
    private int contentType;
    private String imgUrl;
    /**
     * Under JavaBeans naming, the isOnlineVideo/setOnlineVideo and isShowNavBar/setShowNavBar
     * pairs define the properties onlineVideo and showNavBar, so tools that map bean properties
     * use those shorter names.
     */
    private boolean isOnlineVideo;
    private boolean isShowNavBar;
    private String linkUrl;
    private String listPic;
    private int listPicModify;
    private int listPicSelect;
    private String listVideo;
    /**
     * saicUserId is a primitive long, so an unset id reads as 0.
     */
    private long saicUserId;
    private String title;
    private String type;
    private String typeName;
    private String titleIcon;
    private String titleName;
    private String noticeContent;
    /**
     * isContentToc is an int flag, not a boolean, and its accessors
     * getIsContentToc/setIsContentToc keep the is prefix in the property name.
     */
    private int isContentToc;
    private String activityType;
    private String videoSize;
    /**
     * widgetShowDto stays null until set, so callers reading it must handle null.
     */
    private RwSocialRecommendWidgetShowRequest widgetShowDto;

    /**
     * Returns the nested item as stored, possibly null; no copy is made, so changes made through
     * the returned object also show up in this item.
     */
    public RwSocialRecommendContentRequest getContent() {
        return content;
    }

    public void setContent(RwSocialRecommendContentRequest content) {
        this.content = content;
    }

    public int getIsContentToc() {
        return isContentToc;
    }

    public void setIsContentToc(int isContentToc) {
        this.isContentToc = isContentToc;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }


    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isOnlineVideo() {
        return isOnlineVideo;
    }

    public void setOnlineVideo(boolean onlineVideo) {
        isOnlineVideo = onlineVideo;
    }

    public boolean isShowNavBar() {
        return isShowNavBar;
    }

    public void setShowNavBar(boolean showNavBar) {
        isShowNavBar = showNavBar;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }

    public int getListPicModify() {
        return listPicModify;
    }

    public void setListPicModify(int listPicModify) {
        this.listPicModify = listPicModify;
    }

    public int getListPicSelect() {
        return listPicSelect;
    }

    public void setListPicSelect(int listPicSelect) {
        this.listPicSelect = listPicSelect;
    }

    public String getListVideo() {
        return listVideo;
    }

    public void setListVideo(String listVideo) {
        this.listVideo = listVideo;
    }

    public long getSaicUserId() {
        return saicUserId;
    }

    public void setSaicUserId(long saicUserId) {
        this.saicUserId = saicUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the same widget object that was set, not a copy.
     */
    public RwSocialRecommendWidgetShowRequest getWidgetShowDto() {
        return widgetShowDto;
    }

    public void setWidgetShowDto(RwSocialRecommendWidgetShowRequest widgetShowDto) {
        this.widgetShowDto = widgetShowDto;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

}
