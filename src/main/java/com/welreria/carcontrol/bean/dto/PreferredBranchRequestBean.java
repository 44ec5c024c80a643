/*
 * Parameter holder for the preferred-dealer search. Every field has a setter and none has a
 * getter, so its values reach the server only through whatever serializes the object.
 */
package com.welreria.carcontrol.bean.dto;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Request of saicbi/1.0/searchBranchInfoListV2: the preferred dealer near the user.
 */
public class PreferredBranchRequestBean extends BaseRequestBean {

    private String vin;
    private String ascType;
    private String businessStartHour;
    private String businessEndHour;
    /**
     * isAsc, page, pageCount and sort are ints, so an unset one holds 0, while an unset String
     * field holds null.
     */
    private int isAsc;
    private int page;
    private int pageCount;
    private int sort;
    private String province;
    private String city;
    private String businessScope;
    /**
     * isRB is a String even though isAsc is an int. Keep each field's declared type, because the
     * field type decides the form in which its value is written.
     */
    private String isRB;
    /**
     * lat and lng are Strings here, unlike the double preLat and preLng of
     * PreferredBranchViewData, so coordinates must be turned into text before they are set.
     */
    private String lat;
    private String lng;

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setAscType(String ascType) {
        this.ascType = ascType;
    }

    public void setBusinessStartHour(String businessStartHour) {
        this.businessStartHour = businessStartHour;
    }

    public void setBusinessEndHour(String businessEndHour) {
        this.businessEndHour = businessEndHour;
    }

    public void setIsAsc(int isAsc) {
        this.isAsc = isAsc;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setIsRB(String isRB) {
        this.isRB = isRB;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
