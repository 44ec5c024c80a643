package com.welreria.vehicle.main.model.vo;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A province abbreviation of the plate picker, e.g. "沪", with its place in the list.
 */
public class ProvinceOption implements IPickerViewData {

    public final int id;

    public final String name;

    public ProvinceOption(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
