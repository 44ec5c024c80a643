/*
 * Holds one carousel slide with getters and setters and no logic. A slide carries both a web
 * target in linkUrl and a content target in businessType and businessId; nothing here picks
 * between them, so the code that opens a slide must decide which to use. sharedLink comes from
 * ISocialSocialData and is kept in its own field.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * 推荐页轮播图的一项。
 */
public class SocialSlideData implements ISocialSocialData {
    private String title;
    private String imgPath;
    private String linkUrl;
    private boolean showNavBar;
    private String nikeName;
    /**
     * browseNumber and browseNumberStr are set separately; the text is not derived from the number
     * here, so updating one leaves the other as it was.
     */
    private int browseNumber;
    private String browseNumberStr;
    private String avatar;
    /**
     * businessType and businessId together name the content item; businessType defaults to 0 and
     * businessId to null when unset.
     */
    private int businessType;
    private String businessId;
    private long createBy;
    private int userType;
    /**
     * Null until set; the setter stores the caller's list by reference.
     */
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isShowNavBar() {
        return showNavBar;
    }

    public void setShowNavBar(boolean showNavBar) {
        this.showNavBar = showNavBar;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    public String getBrowseNumberStr() {
        return browseNumberStr;
    }

    public void setBrowseNumberStr(String browseNumberStr) {
        this.browseNumberStr = browseNumberStr;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserCarOwnerLabelsViewData(List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }

    /**
     * Declared below the methods but still an ordinary instance field; it backs the two
     * ISocialSocialData overrides and starts null.
     */
    private String sharedLink;

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }
}
