/*
 * Holds one item of a horizontal list: an image path and title fixed by the constructor, with the
 * link, business type and id, and shared link set later.
 */
package com.welreria.social.model.vo;

/**
 * 横向大小样式的一项。
 */
public class SocialHSubData implements ISocialSocialData {
    /**
     * imagePath and titleStr have no setters, so they cannot change after construction.
     */
    private String imagePath;
    private String titleStr;
    private String linkUrl;
    /**
     * Reads 0 until setBusinessType is called; businessId stays null until set.
     */
    private int businessType;
    private String businessId;

    public String getImagePath() {
        return imagePath;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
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

    public SocialHSubData(String imagePath, String titleStr) {
        this.imagePath = imagePath;
        this.titleStr = titleStr;
    }

    /**
     * Null until setSharedLink is called.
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
