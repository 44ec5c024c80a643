/*
 * Carries the filters and paging values of a branch search request on top of whatever
 * BaseRequestBean supplies. Each field is a plain value with a matching getter and setter. isRB
 * starts as "1", and every other field starts null or 0 until set.
 */
package com.welreria.serviceshop.bean.dto;

import com.welreria.serviceshop.base.BaseRequestBean;

public class SearchBranchInfoListRequestBean extends BaseRequestBean {

    /**
     * isRB defaults to the string "1", so a request that never calls setIsRB still carries that
     * value. Calling setIsRB(null) clears it.
     */
    private String isRB = "1";
    private String type;
    private String ascName;
    /**
     * lat and lng are strings, unlike the double coordinates in BranchInfosBean. The caller
     * decides their text format, and null means not set.
     */
    private String lat;
    private String lng;
    private String city;
    private String businessStartHour;
    private String businessEndHour;
    /**
     * page, page_count, sort and isAsc are primitive ints defaulting to 0. An unset value cannot
     * be told apart from an explicit 0, so any 0 set here is sent the same as no value.
     */
    private int page;
    private String vin;
    private int page_count;
    private int sort;
    private int isAsc;
    private String projectList;
    private String province;
    /**
     * ascType and businessScope are single strings here, while ShopInfoListResponseBean carries
     * them as lists. A caller filtering by several values must put them into one string itself.
     */
    private String ascType;
    private String businessScope;
    private String preVehicleModel;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAscName() {
        return ascName;
    }

    public void setAscName(String ascName) {
        this.ascName = ascName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBusinessStartHour() {
        return businessStartHour;
    }

    public void setBusinessStartHour(String businessStartHour) {
        this.businessStartHour = businessStartHour;
    }

    public String getBusinessEndHour() {
        return businessEndHour;
    }

    public void setBusinessEndHour(String businessEndHour) {
        this.businessEndHour = businessEndHour;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsAsc() {
        return isAsc;
    }

    public void setIsAsc(int isAsc) {
        this.isAsc = isAsc;
    }

    public String getProjectList() {
        return projectList;
    }

    public void setProjectList(String projectList) {
        this.projectList = projectList;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAscType() {
        return ascType;
    }

    public void setAscType(String ascType) {
        this.ascType = ascType;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getPreVehicleModel() {
        return preVehicleModel;
    }

    public void setPreVehicleModel(String preVehicleModel) {
        this.preVehicleModel = preVehicleModel;
    }

    public String getIsRB() {
        return isRB;
    }

    public void setIsRB(String isRB) {
        this.isRB = isRB;
    }
}
