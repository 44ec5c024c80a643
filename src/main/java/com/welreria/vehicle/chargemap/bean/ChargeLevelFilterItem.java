package com.welreria.vehicle.chargemap.bean;

import com.cyderen.sdk.charge.bean.ChargeFilterBean;

/**
 * A charging level to filter by.
 */
public class ChargeLevelFilterItem extends FilterItem<ChargeFilterBean.ChargeLevel> {

    public ChargeLevelFilterItem(ChargeFilterBean.ChargeLevel data) {
        super(data);
    }

    @Override
    public String getName() {
        return getData().getName();
    }

    /**
     * The level's id, which the saved filter holds.
     */
    public String getText() {
        return getData().getId();
    }
}
