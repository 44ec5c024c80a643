/*
 * Holds no data and only marks a list item as type 4.
 */
package com.welreria.carcontrol.bean.vo;

public class VehiclePartnerPlanViewData implements IVehicleMainViewData {


    @Override
    public int getItemType() {
        return 4;
    }
}
