/*
 * Wraps one SDK operator entry as a filter choice named by its operator name.
 */
package com.welreria.vehicle.chargemap.bean;

import com.cyderen.sdk.charge.bean.ChargeFilterBean;

/**
 * An operator to filter by.
 */
public class SplitFilterItem extends FilterItem<ChargeFilterBean.SplistBean> {

    public SplitFilterItem(ChargeFilterBean.SplistBean data) {
        super(data);
    }

    @Override
    public String getName() {
        // A null entry passed in makes this throw NullPointerException.
        return getData().getSpName();
    }
}
