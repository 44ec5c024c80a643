/*
 * Describes one card of a horizontal information slider. An eleven-argument constructor fills
 * every field at once, and after that only the shared link can change. contentType, isContentToc,
 * isOnlineVideo and type are stored but have no getters.
 */
package com.welreria.social.model.vo;

/**
 * 资讯横滑卡片的一项。
 */
public class SocialHSlideInformationSubData implements ISocialSocialData {
    private String businessId;
    private int businessType;
    private String contentType;
    private String imgUrl;
    private String isContentToc;
    /**
     * isOnlineVideo and isShowNavBar are boxed Booleans, so they may be null; unboxing null in a
     * condition throws NullPointerException.
     */
    private Boolean isOnlineVideo;
    private Boolean isShowNavBar;
    private String linkUrl;
    private String title;
    private String type;
    private String description;

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Boolean getIsShowNavBar() {
        return isShowNavBar;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Several neighbouring parameters are Strings, so swapping two of them, such as title and
     * type, still compiles but stores values in the wrong fields. Keep the argument order exactly
     * as declared.
     */
    public SocialHSlideInformationSubData(String businessId, int businessType, String contentType, String imgUrl, String isContentToc,
                                          Boolean isOnlineVideo, Boolean isShowNavBar, String linkUrl, String title, String type, String description) {
        this.businessId = businessId;
        this.businessType = businessType;
        this.contentType = contentType;
        this.imgUrl = imgUrl;
        this.isContentToc = isContentToc;
        this.isOnlineVideo = isOnlineVideo;
        this.isShowNavBar = isShowNavBar;
        this.linkUrl = linkUrl;
        this.title = title;
        this.type = type;
        this.description = description;
    }

    /**
     * Null until setSharedLink is called; it is not filled by the constructor.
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
