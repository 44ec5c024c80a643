/*
 * Holds one district as an id and a name; getPickerViewText returns that name, so a picker shows
 * the district text. Serializable lets instances go through Java serialization.
 */
package com.welreria.pickupcar.bean.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class DistrictBean implements IPickerViewData, Serializable {

    int id;
    String dstrict;

    public DistrictBean(int id, String dstrict) {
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
