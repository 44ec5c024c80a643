/*
 * Holds one banner slide of the activity page: its image, name, title, the business type and id it
 * points to, a link URL and a flag for showing a navigation bar. Through ISocialSocialData it also
 * carries a shared link, whose field is declared after the other accessors. Every value is written
 * and read back unchanged.
 */
package com.welreria.social.model.vo;

/**
 * 活动页轮播图的一项。
 */
public class SocialActivitySlideData implements ISocialSocialData {
    private String bannerImage;
    private String bannerName;
    /**
     * Read together with businessId to identify the slide's target; as an int it defaults to 0
     * when unset.
     */
    private int businessType;
    private String businessId;
    private String title;
    /**
     * Defaults to false, so a slide that never had this set shows no navigation bar flag.
     */
    private boolean showNavBar;
    private String linkUrl;

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowNavBar() {
        return showNavBar;
    }

    public void setShowNavBar(boolean showNavBar) {
        this.showNavBar = showNavBar;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Null until setSharedLink is called; it is kept apart from linkUrl.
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
