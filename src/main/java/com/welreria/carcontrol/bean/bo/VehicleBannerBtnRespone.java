package com.welreria.carcontrol.bean.bo;

/**
 * A button of a showroom banner: its code, the text shown and the link it opens (for an order
 * button, the order id).
 */
public class VehicleBannerBtnRespone {

    private String linkCode;
    private String linkName;
    private String linkUrl;

    public String getLinkCode() {
        return linkCode;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public VehicleBannerBtnRespone() {
    }

    public VehicleBannerBtnRespone(String linkUrl, String linkName) {
        this.linkUrl = linkUrl;
        this.linkName = linkName;
    }
}
