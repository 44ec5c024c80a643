/*
 * Wraps one SDK parking-mode entry as a filter choice named by its mode name.
 */
package com.welreria.vehicle.chargemap.bean;

import com.cyderen.sdk.charge.bean.ChargeFilterBean;

/**
 * A parking mode to filter by.
 */
public class ParkModeFilterItem extends FilterItem<ChargeFilterBean.ParkmodesBean> {

    public ParkModeFilterItem(ChargeFilterBean.ParkmodesBean data) {
        super(data);
    }

    @Override
    public String getName() {
        // A null entry passed in makes this throw NullPointerException.
        return getData().getModeName();
    }
}
