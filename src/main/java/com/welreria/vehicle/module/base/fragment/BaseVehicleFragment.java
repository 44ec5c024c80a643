package com.welreria.vehicle.module.base.fragment;

import android.os.Bundle;

import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.module.base.view.ContainerRefreshCallback;
import com.welreria.vehicle.module.ui.ContainerUiHelper;

/**
 * Base of the car pages shown in the vehicle home: each shows one car, given by the home as the
 * "vin" argument, and reloads it when the home asks.
 */
public abstract class BaseVehicleFragment extends VehicleBaseFragment {

    /**
     * The car this page shows.
     */
    protected String getVin() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(ContainerUiHelper.ARG_VIN);
    }

    /**
     * The home, when this page sits in it.
     */
    protected ContainerRefreshCallback getContainer() {
        return getActivity() instanceof ContainerRefreshCallback ? (ContainerRefreshCallback) getActivity() : null;
    }

    /**
     * Whether the home may be pulled to refresh while this page shows.
     */
    public boolean canPullRefresh() {
        return true;
    }

    /**
     * The home refreshed: the page reloads the car.
     */
    public void refreshVehicle(String vin) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString(ContainerUiHelper.ARG_VIN, vin);
        if (!isStateSaved()) {
            setArguments(args);
        }
        if (getView() != null) {
            loadVehicle(vin);
        }
    }

    /**
     * Another car is shown on this page.
     */
    public void onVinChanged(String vin) {
        refreshVehicle(vin);
    }

    /**
     * The home's refresh ran out of time: loading indicators end.
     */
    public void onRefreshTimeout() {
        hideHud();
    }

    /**
     * Loads and shows the car's data.
     */
    protected abstract void loadVehicle(String vin);

    @Override
    protected void setUpData() {
        super.setUpData();
        String vin = getVin();
        if (vin != null) {
            loadVehicle(vin);
        }
    }
}
