package com.welreria.im.bean.dto;

/**
 * Request of searchBranchInfoListV2: city, sort (distance or rating), order, page and page size,
 * and the user's position when known.
 */
public class SearchBranchInfoRequest {
    private String city;
    private int sort;
    private int isAsc;
    private int page;
    private int page_count;
    private String lat;
    private String lng;

    public void setCity(String city) {
        this.city = city;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setIsAsc(int isAsc) {
        this.isAsc = isAsc;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
