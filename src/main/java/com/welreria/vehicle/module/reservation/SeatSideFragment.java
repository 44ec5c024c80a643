/*
 * Supplies the passenger seat's title and heating command to ReservationBaseFragment. It differs
 * from the driver seat page only in its string resource and in the HeatSeatRequest target.
 */
package com.welreria.vehicle.module.reservation;

import com.welreria.vehicle.R;
import com.welreria.vehicle.main.bean.HeatSeatRequest;
import com.welreria.vehicle.module.remote.common.ReservationBaseFragment;
import com.welreria.vehicle.module.vehicle.VehicleRemoteController;

import io.reactivex.disposables.Disposable;

/**
 * Switches the passenger seat heating now.
 */
public class SeatSideFragment extends ReservationBaseFragment {

    @Override
    protected String getControlTitle() {
        return getString(R.string.vehicle_main_reservation_title_seat_side);
    }

    @Override
    protected Disposable sendCommand(String vin, boolean on) {
        // TARGET_PASSENGER picks the seat, and the returned Disposable goes back to the base
        // class. This fragment is passed to seatHeat along with the VIN and the requested state.
        return VehicleRemoteController.seatHeat(vin, HeatSeatRequest.TARGET_PASSENGER, on, this);
    }
}
