/*
 * Rows for a sectioned city list: the first constructor makes a header row carrying only a title,
 * the second a content row carrying one city.
 */
package com.welreria.pickupcar.bean.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.welreria.pickupcar.bean.bo.SupportCityResponseBean;

public class PickupSearchCityEntity extends SectionEntity<SupportCityResponseBean.CityBean> {
    public PickupSearchCityEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PickupSearchCityEntity(SupportCityResponseBean.CityBean t) {
        super(t);
    }
}
