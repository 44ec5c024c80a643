/*
 * Opens the vehicle schedule module after the SDK's availability check passes. mIsClicked holds
 * off repeated starts while a check or launch is running. Each failure path shows a short toast
 * and clears the guard.
 */
package com.welreria.carcontrol.business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.rm.lib.res.r.provider.VehicleScheduleService;
import com.welreria.carcontrol.R;
import com.welreria.vehicle.core.VehicleSDKManager;
import com.welreria.vehicle.library.widget.VehicleToast;

public class VehicleScheduleServiceImpl implements VehicleScheduleService {

    /**
     * Set on the first start. It is cleared when the check fails, when the context is not an
     * Activity, or 300 ms after a dispatch.
     */
    private boolean mIsClicked = false;

    @Override
    public void start(Context context) {
        if (mIsClicked) {
            return;
        }

        mIsClicked = true;
        if (context == null) {
            return;
        }

        VehicleSDKManager.checkVehicleScheduleAvailable(available -> {
            if (!available) {
                mIsClicked = false;
                VehicleToast.showShortToast(context, R.string.vehicle_schedule_start_module_fail);
                return;
            }

            // Dispatching needs an Activity; any other context is handled like an unavailable
            // module.
            if (context instanceof Activity) {
                VehicleSDKManager.dispatchToVehicleSchedule((Activity) context);
                // Further taps during the 300 ms after dispatch return early, so the screen is not
                // launched twice while it opens.
                new Handler().postDelayed(() -> mIsClicked = false, 300);
                return;
            }

            mIsClicked = false;
            VehicleToast.showShortToast(context, R.string.vehicle_schedule_start_module_fail);
        });
    }

    @Override
    public void init(Context context) {

    }
}
