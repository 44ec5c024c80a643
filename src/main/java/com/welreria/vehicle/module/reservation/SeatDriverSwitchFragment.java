/*
 * Supplies the driver seat's title and heating command to ReservationBaseFragment.
 * SeatDriverFragment extends this class and overrides onSwitched, so any change here also reaches
 * the page with remote seat adjustment.
 */
package com.welreria.vehicle.module.reservation;

import com.welreria.vehicle.R;
import com.welreria.vehicle.main.bean.HeatSeatRequest;
import com.welreria.vehicle.module.remote.common.ReservationBaseFragment;
import com.welreria.vehicle.module.vehicle.VehicleRemoteController;

import io.reactivex.disposables.Disposable;

/**
 * Switches the driver seat heating now, for cars without remote seat adjustment.
 */
public class SeatDriverSwitchFragment extends ReservationBaseFragment {

    @Override
    protected String getControlTitle() {
        return getString(R.string.vehicle_main_reservation_title_seat_driver);
    }

    @Override
    protected Disposable sendCommand(String vin, boolean on) {
        // The seat is chosen by HeatSeatRequest.TARGET_DRIVER. The returned Disposable goes back
        // to the base class, and this fragment is passed along with the VIN and the on/off state.
        return VehicleRemoteController.seatHeat(vin, HeatSeatRequest.TARGET_DRIVER, on, this);
    }
}
