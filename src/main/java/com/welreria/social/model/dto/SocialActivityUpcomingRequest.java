package com.welreria.social.model.dto;

public class SocialActivityUpcomingRequest {
    /**
     * 城市信息
     */
    private String cityMessage;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 每页显示数量
     */
    private Integer limit;

    /**
     * 页码
     */
    private Integer pageNo;
    /**
     * 接口要求，时间戳
     */
    private String queryDate;
    /**
     * 经度
     */
    private String longitude;

    public String getCityMessage() {
        return cityMessage;
    }

    public void setCityMessage(String cityMessage) {
        this.cityMessage = cityMessage;
    }

    /**
     * limit and pageNo are stored as Integer but returned as int. Calling either getter before its
     * setter returns 0, the default value of an int.
     */
    public int getLimit() {
        return limit == null ? 0 : limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPageNo() {
        return pageNo == null ? 0 : pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * queryDate holds the timestamp as text; this class does not fix its format.
     */
    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Coordinates are kept as Strings; no parsing or range check happens here.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
