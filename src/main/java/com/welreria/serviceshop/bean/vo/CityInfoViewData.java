/*
 * One row of the city list for a multi-type adapter. getItemType returns viewType, so the adapter
 * draws a letter header for 1 and a city row for 2. parentName, parentId, areaCode and cityId
 * describe the city, but only cityName and parentName can be read back.
 */
package com.welreria.serviceshop.bean.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the city list: a letter header (view type 1) or a city under that letter (view type 2).
 */
public class CityInfoViewData implements MultiItemEntity {

    private String cityName;
    private String parentName;
    private String parentId;
    private String areaCode;
    private String cityId;
    /**
     * 0 until setViewType is called, which matches neither row type.
     */
    private int viewType;

    @Override
    public int getItemType() {
        return viewType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
