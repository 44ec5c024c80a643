package com.welreria.vehicle.chargemap.bean;

/**
 * A filter choice of a number, shown as a percentage.
 */
public class IntegerFilterItem extends FilterItem<Integer> {

    public IntegerFilterItem(Integer value) {
        super(value);
    }

    @Override
    public String getName() {
        return getData() + "%";
    }
}
