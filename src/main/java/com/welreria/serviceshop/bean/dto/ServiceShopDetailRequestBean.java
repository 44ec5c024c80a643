package com.welreria.serviceshop.bean.dto;

import com.welreria.serviceshop.base.BaseRequestBean;

/**
 * Body of searchBranchInfoDetailV2: the store and, when location is on, where the user is.
 */
public class ServiceShopDetailRequestBean extends BaseRequestBean {

    private String branch_code;
    private String lat;
    private String lng;

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
