/*
 * A jump target whose content fields are read-only: only title and sharedLink have setters, so
 * businessId, businessType, linkUrl and showNavBar keep whatever they were filled with outside
 * these methods.
 */
package com.welreria.social.model.vo;

/**
 * Where a recommend item jumps to: a content (businessType, businessId) or a web page (linkUrl).
 */
public class WidgetShowRdto implements ISocialSocialData {
    private String businessId;
    private int businessType;
    private String title;
    private String linkUrl;
    /**
     * Defaults to false when never filled.
     */
    private boolean showNavBar;

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isShowNavBar() {
        return showNavBar;
    }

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
