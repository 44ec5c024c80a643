package com.welreria.vehicle.helper;

import android.text.TextUtils;

import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the bound-car list into what the car cards show, in the user's car order.
 */
public final class CarInfoUtil {

    private CarInfoUtil() {
    }

    /**
     * One car card: the car's name (series, or model when it has none), plate, VIN and whether a
     * PIN is set.
     */
    public static class CarInfo {
        public final String vin;
        public final String name;
        public final String plate;
        public final boolean hasPin;

        public CarInfo(String vin, String name, String plate, boolean hasPin) {
            this.vin = vin;
            this.name = name;
            this.plate = plate;
            this.hasPin = hasPin;
        }
    }

    /**
     * Sorted by each car's order (ascending, stable); null or empty input gives an empty list.
     */
    public static List<CarInfo> convertCarList(List<CarListInfoResponseBean.CarInfoDetail> carList) {
        if (carList == null || carList.isEmpty()) {
            return Collections.emptyList();
        }
        List<CarListInfoResponseBean.CarInfoDetail> sorted = new ArrayList<>(carList);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        List<CarInfo> result = new ArrayList<>();
        for (CarListInfoResponseBean.CarInfoDetail car : sorted) {
            String name = TextUtils.isEmpty(car.getSeries_name()) ? car.getModel_name() : car.getSeries_name();
            result.add(new CarInfo(car.getVin(), name == null ? "" : name, car.getVehicle_no() == null ? "" : car.getVehicle_no(),
                    car.isVehicle_pin_code_flag()));
        }
        return result;
    }
}
