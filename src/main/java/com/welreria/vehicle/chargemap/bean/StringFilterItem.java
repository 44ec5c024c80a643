package com.welreria.vehicle.chargemap.bean;

/**
 * A filter choice that is its own text.
 */
public class StringFilterItem extends FilterItem<String> {

    public StringFilterItem(String value) {
        super(value);
    }

    @Override
    public String getName() {
        return getData();
    }
}
