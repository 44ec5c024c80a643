/*
 * Pairs an id with a district text and returns that text from getPickerViewText, so a picker view
 * shows the dstrict string for each option.
 */
package com.welreria.appointmaintain.bean.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class PlateNumEntity implements IPickerViewData, Serializable {
    int id;
    String dstrict;

    public PlateNumEntity(int id, String dstrict) {
        this.id = id;
        this.dstrict = dstrict;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDstrict() {
        return dstrict;
    }

    public void setDstrict(String dstrict) {
        this.dstrict = dstrict;
    }

    @Override
    public String getPickerViewText() {
        return dstrict;
    }
}
