package com.welreria.carcontrol.bean.bo;

/**
 * One brand news item of the showroom: the social content it opens (id and type), picture and title.
 */
public class VehicleNewsResponse {

    private String businessId;
    private int businessType;
    private String imgUrl;
    private String title;

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
