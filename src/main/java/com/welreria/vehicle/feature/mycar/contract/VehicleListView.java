package com.welreria.vehicle.feature.mycar.contract;

import com.welreria.vehicle.main.model.vo.KeyFunctionInfo;
import com.welreria.vehicle.main.model.vo.OwnerVehicleInfoBean;
import com.welreria.vehicle.main.model.vo.ZipAuthInfo;

/**
 * "My cars".
 */
public interface VehicleListView {

    /**
     * An owner's car details (registration, contact, Bluetooth keys) for the card at
     * selectedPosition.
     */
    void onVehicleInfoLoaded(OwnerVehicleInfoBean ownerVehicleInfoBean, int requestPosition, int selectedPosition);

    void onFunctionLoaded(String vin, KeyFunctionInfo functionWeather, int selectedPosition);

    /**
     * An authorised user's grants of the car; ZipAuthInfo.NULL when they could not be loaded.
     */
    void onAuthInfoLoaded(String vin, ZipAuthInfo authInfo, int selectedPosition, int requestPosition);

    void onRequestFailed();

    /**
     * Loads the user's cars again.
     */
    void loadBoundVehicles();

    void showToast(String contentText);
}
