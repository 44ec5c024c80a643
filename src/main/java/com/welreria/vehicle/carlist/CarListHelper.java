/*
 * Filters and searches the server's bound-car list. filterCarList builds a new list that keeps
 * only non-null cars with a VIN and sorts it by each car's order value. containsVin is findByVin
 * with case ignored. Null or empty inputs give an empty list or null rather than throwing.
 */
package com.welreria.vehicle.carlist;

import android.text.TextUtils;

import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lookups in the user's bound-car list.
 */
public final class CarListHelper {

    private CarListHelper() {
    }

    /**
     * The cars that have a VIN, in the server's display order.
     */
    public static List<CarListInfoResponseBean.CarInfoDetail> filterCarList(List<CarListInfoResponseBean.CarInfoDetail> list) {
        // The result is always a fresh list, so sorting never reorders the caller's list; a null
        // input gives an empty list.
        List<CarListInfoResponseBean.CarInfoDetail> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (CarListInfoResponseBean.CarInfoDetail car : list) {
            if (car != null && !TextUtils.isEmpty(car.getVin())) {
                result.add(car);
            }
        }
        // Collections.sort is stable, so cars with equal order keep their input order: A(2), B(1),
        // C(2) becomes B, A, C.
        Collections.sort(result, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        return result;
    }

    public static boolean containsVin(String vin, List<CarListInfoResponseBean.CarInfoDetail> list) {
        // Case is ignored here, so "abc123" matches a car whose VIN is "ABC123".
        return findByVin(vin, list, true) != null;
    }

    /**
     * @param ignoreCase whether the VINs are compared ignoring case
     * @return the car, or null
     */
    public static CarListInfoResponseBean.CarInfoDetail findByVin(String vin, List<CarListInfoResponseBean.CarInfoDetail> list, boolean ignoreCase) {
        // An empty VIN never matches, even a car whose own VIN is empty.
        if (TextUtils.isEmpty(vin) || list == null) {
            return null;
        }
        for (CarListInfoResponseBean.CarInfoDetail car : list) {
            if (car == null) {
                continue;
            }
            // vin is non-null here, so a car with a null VIN simply fails to match; with duplicate
            // VINs the first car in list order wins.
            if (ignoreCase ? vin.equalsIgnoreCase(car.getVin()) : vin.equals(car.getVin())) {
                return car;
            }
        }
        return null;
    }
}
