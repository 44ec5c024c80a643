/*
 * Item for a sectioned city list from the adapter library: each row is either a header carrying a
 * text label or one city bean.
 */
package com.welreria.serviceshop.bean.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.welreria.serviceshop.bean.bo.AllBranchCityResponseBean;

public class ServiceShopCityEntity extends SectionEntity<AllBranchCityResponseBean.CityBean> {

    public ServiceShopCityEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ServiceShopCityEntity(AllBranchCityResponseBean.CityBean t) {
        super(t);
    }
}
