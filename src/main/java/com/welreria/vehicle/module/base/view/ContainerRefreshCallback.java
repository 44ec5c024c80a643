package com.welreria.vehicle.module.base.view;

/**
 * What the car pages of the vehicle home may ask of the home: the car on show, whether it is
 * refreshing, and telling it that the car or its data changed.
 */
public interface ContainerRefreshCallback {

    String getSelectedVin();

    boolean isRefreshing();

    /**
     * The page finished loading its data.
     */
    void onRefreshComplete();

    /**
     * The page's car data changed: the home reloads.
     */
    void onVinChanged(String vin);

    /**
     * The car's binding (e.g. its PIN) changed: the home shows the car again.
     */
    void onCarChanged(String vin, String pinCode);
}
