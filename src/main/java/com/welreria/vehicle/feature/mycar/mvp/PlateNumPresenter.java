/*
 * Abstract presenter bound to a PlateNumView. The subclass decides how updatePlateNum sends and
 * reports.
 */
package com.welreria.vehicle.feature.mycar.mvp;

import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Saves a car's plate number.
 */
public abstract class PlateNumPresenter extends BasePresenter2<PlateNumView> {

    public PlateNumPresenter(PlateNumView view) {
        super(view);
    }

    public abstract void updatePlateNum(String vin, String plate);
}
