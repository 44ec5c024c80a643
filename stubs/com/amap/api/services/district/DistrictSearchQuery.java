// Stand-in for the AMap SDK (not served): search: a district search request.
package com.amap.api.services.district;

public class DistrictSearchQuery {

    public static final String KEYWORDS_COUNTRY = "country";
    public static final String KEYWORDS_PROVINCE = "province";
    public static final String KEYWORDS_CITY = "city";
    public static final String KEYWORDS_DISTRICT = "district";

    private String keywords;
    private int subDistrict = 1;
    private int pageNum;
    private int pageSize = 20;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSubDistrict(int subDistrict) {
        this.subDistrict = subDistrict;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
