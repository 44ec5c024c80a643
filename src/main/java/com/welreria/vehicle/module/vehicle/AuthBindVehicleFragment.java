/*
 * Narrows the owner's page to what an authorised user was granted. The parent calls isEntryAllowed
 * for each button while setting up the view. This override maps the view id to a function code and
 * asks AuthStateCache whether that code is authorised for the current car's vin; a false answer
 * hides the button (GONE).
 */
package com.welreria.vehicle.module.vehicle;

import com.welreria.vehicle.R;
import com.welreria.vehicle.module.common.AuthStateCache;

/**
 * The page of a user the owner authorised: the owner's page with only the commands and pages
 * the authorisation grants (the car's function codes).
 */
public class AuthBindVehicleFragment extends OwnerVehicleFragment {

    static final String CODE_LOCK = "2-1-1-1-0";
    static final String CODE_FIND = "2-1-2-1-0";
    static final String CODE_WINDOW = "2-1-3-1-0";
    static final String CODE_CLIMATE = "2-1-4-1-0";
    static final String CODE_LOCATION = "2-3-1-1-0";
    static final String CODE_SECURITY = "7-2-4-0-0";
    static final String CODE_RESERVATION = "2-2-2-1-0";

    @Override
    protected boolean isEntryAllowed(int viewId) {
        String vin = getVin();
        AuthStateCache cache = AuthStateCache.getInstance();
        // Lock and unlock share one code, as do the two window buttons and the two climate
        // buttons, so each pair is shown or hidden together.
        if (viewId == R.id.tv_vehicle_lock || viewId == R.id.tv_vehicle_unlock) {
            return cache.isAuthorized(vin, CODE_LOCK);
        } else if (viewId == R.id.tv_vehicle_find) {
            return cache.isAuthorized(vin, CODE_FIND);
        } else if (viewId == R.id.tv_vehicle_window_close || viewId == R.id.tv_vehicle_window_open) {
            return cache.isAuthorized(vin, CODE_WINDOW);
        } else if (viewId == R.id.tv_vehicle_climate_on || viewId == R.id.tv_vehicle_climate_off) {
            return cache.isAuthorized(vin, CODE_CLIMATE);
        } else if (viewId == R.id.tv_entry_location) {
            return cache.isAuthorized(vin, CODE_LOCATION);
        } else if (viewId == R.id.tv_entry_security) {
            return cache.isAuthorized(vin, CODE_SECURITY);
        } else if (viewId == R.id.tv_entry_reservation) {
            return cache.isAuthorized(vin, CODE_RESERVATION);
        }
        // The status entry (tv_entry_state) and any id without a code fall through to here, so
        // they stay visible for authorised users too.
        return true;
    }
}
