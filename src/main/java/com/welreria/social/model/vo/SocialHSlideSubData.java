/*
 * Holds one card of a horizontal slider. The constructor takes an image path and a title string.
 * Text, two more images, a link, a navigation-bar flag, the business target and the show flag are
 * set afterwards through setters. Until its setter runs, each of these later fields stays null,
 * false or 0.
 */
package com.welreria.social.model.vo;

/**
 * 横向滑动卡片的一项。show marks the card whose images are shown expanded.
 */
public class SocialHSlideSubData implements ISocialSocialData {
    /**
     * Has no getter, so the path given to the constructor cannot be read back through this class.
     */
    private String imagePath;
    private String titleStr;
    /**
     * Separate from titleStr: the constructor fills titleStr, and this one is filled only by
     * setTitle.
     */
    private String title;
    private String content;
    private String iconContent;
    /**
     * imagePath1 and imagePath2 are separate from imagePath and stay null until their setters are
     * called.
     */
    private String imagePath1;
    private String imagePath2;
    private String linkUrl;
    private boolean showNavBar;
    /**
     * An int that reads 0 until set; it is paired with businessId to name the card's target.
     */
    private int businessType;
    private String businessId;
    /**
     * Defaults to false. Setting it on one card does not clear it on any other, so callers keep it
     * in step across the list.
     */
    private boolean show;

    public String getTitleStr() {
        return titleStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconContent() {
        return iconContent;
    }

    public void setIconContent(String iconContent) {
        this.iconContent = iconContent;
    }

    public String getImagePath1() {
        return imagePath1;
    }

    public void setImagePath1(String imagePath1) {
        this.imagePath1 = imagePath1;
    }

    public String getImagePath2() {
        return imagePath2;
    }

    public void setImagePath2(String imagePath2) {
        this.imagePath2 = imagePath2;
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

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Fills only imagePath and titleStr; any other field must be set afterwards.
     */
    public SocialHSlideSubData(String imagePath, String titleStr) {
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
