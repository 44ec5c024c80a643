package com.welreria.vehicle.feature.reservation.setting;

import com.welreria.vehicle.main.viewbinder.RemoteReservation;

/**
 * The reservation setting screen.
 */
public interface ReservationSettingView {

    void onAddSuccess(RemoteReservation reservation);

    void onModifySuccess(RemoteReservation remoteReservation);

    void showErrorMessage(String err_code, String err_msg);

    /**
     * The car refused the reservation, e.g. 15810/15811 when the function is busy.
     */
    void showFailure(String err_code, String err_msg);
}
