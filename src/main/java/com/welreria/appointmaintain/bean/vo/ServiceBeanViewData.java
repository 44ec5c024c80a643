/*
 * Wraps a single ArrayList of PartsViewData; the getter returns exactly the list instance last
 * passed to the setter.
 */
package com.welreria.appointmaintain.bean.vo;

import java.util.ArrayList;

public class ServiceBeanViewData {
    private ArrayList<PartsViewData> parts;

    public ArrayList<PartsViewData> getParts() {
        return parts;
    }

    public void setParts(ArrayList<PartsViewData> parts) {
        this.parts = parts;
    }
}
