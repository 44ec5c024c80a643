/*
 * Climate control for the reservation page: the title shows the target temperature from the
 * arguments, and the command sends that temperature with the requested state.
 */
package com.welreria.vehicle.module.reservation;

import android.os.Bundle;

import com.welreria.vehicle.R;
import com.welreria.vehicle.module.remote.common.ReservationBaseFragment;
import com.welreria.vehicle.module.vehicle.VehicleRemoteController;

import io.reactivex.disposables.Disposable;

/**
 * Switches the climate now, at the target temperature given in "targetTemperature".
 */
public class AcControlFragment extends ReservationBaseFragment {

    /**
     * Used when the arguments or their "targetTemperature" are missing; ReservationHostFragment
     * has its own constant with the same value.
     */
    static final int DEFAULT_TEMPERATURE = 26;

    @Override
    protected String getControlTitle() {
        Bundle args = getArguments();
        int temperature = args == null ? DEFAULT_TEMPERATURE : args.getInt("targetTemperature", DEFAULT_TEMPERATURE);
        return getString(R.string.vehicle_main_reservation_control_ac, temperature);
    }

    @Override
    protected Disposable sendCommand(String vin, boolean on) {
        Bundle args = getArguments();
        // Read the same way as in the title, so title and command use one value; this fragment is
        // the command's callback.
        int temperature = args == null ? DEFAULT_TEMPERATURE : args.getInt("targetTemperature", DEFAULT_TEMPERATURE);
        return VehicleRemoteController.climate(vin, on, temperature, this);
    }
}
