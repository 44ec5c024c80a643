/*
 * Implements the main-vehicle service without any state of its own. The two notify methods post
 * ApiError objects, each carrying an event code and an optional vin, on the default EventBus. The
 * two auth methods read or write the AuthStateCache singleton. Since init does nothing, the
 * methods need no particular call order.
 */
package com.welreria.vehicle.main.service;

import android.content.Context;

import com.welreria.vehicle.core.service.VehicleMainBusinessService;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.event.ApiError;

import org.greenrobot.eventbus.EventBus;

public class VehicleBaseServiceImpl implements VehicleMainBusinessService {

    @Override
    public void notifyVehicleMainSwitchToBYOD(String vin) {
        // event code 11008: switch the vehicle main page to BYOD
        EventBus.getDefault().post(new ApiError<>(11008, vin));
    }

    @Override
    public void notifyVehicleMainRefresh() {
        // event code 11006: refresh the vehicle main page
        EventBus.getDefault().post(new ApiError<>(11006, null));
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean vehicleHasOwnerOrBleAuth(String vin) {
        // Asks the shared cache about auth types 1 and 2 for this vin.
        return AuthStateCache.getInstance().hasAnyAuthType(vin, 1, 2);
    }

    @Override
    public void cacheEnabledBYOD(String vin, boolean enabledBYOD) {
        // Records the flag under auth type 4 for this vin in the same cache.
        AuthStateCache.getInstance().cacheAuthState(vin, 4, enabledBYOD);
    }
}
