package com.alnetor.module.mine.biz.vip.model.data.bo;

/**
 * One vehicle of the user; labelImg is its label picture.
 */
public class VehicleInfoResponse {

    private String labelImg;

    public String getLabelImg() {
        return labelImg;
    }
}
