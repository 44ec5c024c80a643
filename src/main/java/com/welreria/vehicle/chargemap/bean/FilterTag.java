package com.welreria.vehicle.chargemap.bean;

/**
 * A label the user can attach to a comment.
 */
public class FilterTag extends FilterItem<String> {

    public FilterTag(String label) {
        super(label);
    }

    @Override
    public String getName() {
        return getData();
    }
}
