/*
 * Carries an H5 web page component (the link to open plus two flags) through plain accessors and
 * reports component type 12.
 */
package com.welreria.social.model.vo;

/**
 * Description: H5数据
 */
public class RwSocialRecommendH5ItemData extends RwSocialRecommendBaseComponentData {
    //跳转链接
    private String linkUrl;
    /**
     * Both flags start false as unset boolean fields; setShowNavBar and setOnlineVideo drop the is
     * prefix but write these fields directly.
     */
    private boolean isShowNavBar;
    private boolean isOnlineVideo;


    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isShowNavBar() {
        return isShowNavBar;
    }

    public void setShowNavBar(boolean showNavBar) {
        isShowNavBar = showNavBar;
    }

    public boolean isOnlineVideo() {
        return isOnlineVideo;
    }

    public void setOnlineVideo(boolean onlineVideo) {
        isOnlineVideo = onlineVideo;
    }

    @Override
    public int getComponentType() {
        return 12;
    }
}
