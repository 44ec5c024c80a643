/*
 * Request body built in one constructor call that takes all twelve values. It has no getters or
 * setters, so a different search needs a new object.
 */
package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

/**
 * Dealer search of the repair booking: the car, the place, paging and sort.
 */
public class DealerListRequestBean extends BaseRequestBean {

    private String vin;
    private String province;
    private String city;
    /**
     * The coordinates are strings here, so a caller must turn numeric positions into text first.
     */
    private String lat;
    private String lng;
    private int page;
    private int page_count;
    private int sort;
    /**
     * isAsc is an int rather than a boolean, so the sort direction travels as a number.
     */
    private int isAsc;
    private String type;
    private String model;
    private String projectList;

    public DealerListRequestBean(String vin, String province, String city, String lat, String lng, int page, int page_count, int sort, int isAsc, String type, String model, String projectList) {
        this.vin = vin;
        this.province = province;
        this.city = city;
        this.lat = lat;
        this.lng = lng;
        this.page = page;
        this.page_count = page_count;
        this.sort = sort;
        this.isAsc = isAsc;
        this.type = type;
        this.model = model;
        this.projectList = projectList;
    }
}
