/*
 * Extends BaseRequestBean with write-only search fields; city is the only one that also has a
 * getter.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

/**
 * Dealer search: paging, sort, the car and its service projects, and the city and position to search around.
 */
public class SearchBranchInfoListRequestBean extends BaseRequestBean {

    /**
     * page, page_count, sort and isAsc are primitive ints, so an unset one is 0 rather than
     * absent.
     */
    private int page;
    private int page_count;
    private String city;
    private String vin;
    private int sort;
    /**
     * isAsc is an int, not a boolean; the values callers pass for ascending or descending are not
     * fixed in this class.
     */
    private int isAsc;
    private String projectList;
    private String model;
    /**
     * lat and lng are Strings here, while the response beans hold coordinates as doubles, so
     * callers format the position as text first.
     */
    private String lat;
    private String lng;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setIsAsc(int isAsc) {
        this.isAsc = isAsc;
    }

    public void setProjectList(String projectList) {
        this.projectList = projectList;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
