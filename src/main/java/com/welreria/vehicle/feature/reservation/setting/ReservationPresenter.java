package com.welreria.vehicle.feature.reservation.setting;

import com.welreria.vehicle.main.viewbinder.CommonReservation;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Sends a new or changed reservation of a remote function to the car cloud.
 */
public abstract class ReservationPresenter extends BasePresenter2<ReservationSettingView> {

    public ReservationPresenter(ReservationSettingView view) {
        super(view);
    }

    public abstract void addReservation(CommonReservation reservation);

    public abstract void modifyReservation(CommonReservation reservation);
}
