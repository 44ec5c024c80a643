/*
 * Air purifier control for the reservation page: a fixed title and a command carrying only the car
 * and the requested state.
 */
package com.welreria.vehicle.module.reservation;

import com.welreria.vehicle.R;
import com.welreria.vehicle.module.remote.common.ReservationBaseFragment;
import com.welreria.vehicle.module.vehicle.VehicleRemoteController;

import io.reactivex.disposables.Disposable;

/**
 * Switches the air purifier now.
 */
public class AirCleanFragment extends ReservationBaseFragment {

    @Override
    protected String getControlTitle() {
        return getString(R.string.vehicle_main_reservation_title_air_clean);
    }

    @Override
    protected Disposable sendCommand(String vin, boolean on) {
        // Passing this makes the base class's onCommandResult handle the reply.
        return VehicleRemoteController.airClean(vin, on, this);
    }
}
