/*
 * Wraps CityViewData for a sectioned list: one constructor builds a header row from a title, the
 * other builds a plain row from city data.
 */
package com.welreria.appointmaintain.bean.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.welreria.appointmaintain.bean.vo.CityViewData;

public class MaintainDealerCityEntity extends SectionEntity<CityViewData> {
    public MaintainDealerCityEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MaintainDealerCityEntity(CityViewData data) {
        super(data);
    }
}
