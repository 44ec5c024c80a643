/*
 * Pairs a province string with a list of CityJsonArray entries, readable and settable through
 * plain accessors with no checks.
 */
package com.welreria.serviceshop.bean.bo;

import java.util.List;

public class RegionInfoList {

    private String province;
    /**
     * Null until setCityJsonArray is called.
     */
    private List<CityJsonArray> cityJsonArray;

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCityJsonArray(List<CityJsonArray> cityJsonArray) {
        this.cityJsonArray = cityJsonArray;
    }

    public List<CityJsonArray> getCityJsonArray() {
        return cityJsonArray;
    }

}
