package com.welreria.vehicle.main.model.vo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A car's header row in "my cars"; it expands to one VehicleDetailItem, the car's card.
 */
public class VehicleGroupItem extends AbstractExpandableItem<VehicleDetailItem> implements MultiItemEntity {

    public static final int TYPE_GROUP = 0;

    public String vin;

    public String modelName;

    public String vehicleNo;

    /** 1 owner, 2 authorised user, 4 BYOD. */
    public int relation;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return TYPE_GROUP;
    }
}
