/*
 * Wraps a station brand from the filter data so the filter lists show it by its name.
 */
package com.welreria.vehicle.chargemap.bean;

import com.cyderen.sdk.charge.bean.ChargeFilterBean;

/**
 * A station brand to filter by.
 */
public class BrandStationFilterItem extends FilterItem<ChargeFilterBean.Brandstationtype> {

    public BrandStationFilterItem(ChargeFilterBean.Brandstationtype data) {
        super(data);
    }

    @Override
    public String getName() {
        // The label is the brand's own name, read from the wrapped data on each call.
        return getData().getName();
    }
}
