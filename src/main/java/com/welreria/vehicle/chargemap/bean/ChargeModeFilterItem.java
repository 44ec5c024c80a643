/*
 * Wraps a charging mode from the filter data so the filter lists show it by its mode name.
 */
package com.welreria.vehicle.chargemap.bean;

import com.cyderen.sdk.charge.bean.ChargeFilterBean;

/**
 * A charging mode to filter by.
 */
public class ChargeModeFilterItem extends FilterItem<ChargeFilterBean.ChargemodesBean> {

    public ChargeModeFilterItem(ChargeFilterBean.ChargemodesBean data) {
        super(data);
    }

    @Override
    public String getName() {
        // The label is the mode's name, read from the wrapped data on each call.
        return getData().getModeName();
    }
}
