package com.welreria.vehicle.helper;

import com.welreria.vehicle.carlist.CarListHelper;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;

import java.util.List;

/**
 * The bound cars "my cars" lists.
 */
public final class BoundVehicleUtils {

    private BoundVehicleUtils() {
    }

    /**
     * The cars with a VIN, in display order.
     */
    public static List<CarListInfoResponseBean.CarInfoDetail> filter(List<CarListInfoResponseBean.CarInfoDetail> list) {
        return CarListHelper.filterCarList(list);
    }
}
