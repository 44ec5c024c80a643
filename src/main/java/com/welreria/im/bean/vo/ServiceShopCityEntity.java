package com.welreria.im.bean.vo;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the city list: a header (the index letter) or a city.
 */
public class ServiceShopCityEntity extends SectionEntity<AllBranchCityResponseBean.CityBean> {

    public ServiceShopCityEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ServiceShopCityEntity(AllBranchCityResponseBean.CityBean city) {
        super(city);
    }
}
