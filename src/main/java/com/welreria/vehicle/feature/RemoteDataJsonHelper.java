package com.welreria.vehicle.feature;

import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.CommonRequestBean;
import com.welreria.vehicle.module.api.VehicleUrls;

import io.reactivex.Observable;

/**
 * The remote-control confirmation calls of the reservation pages.
 */
public final class RemoteDataJsonHelper {

    private RemoteDataJsonHelper() {
    }

    /**
     * Asks the car cloud to confirm that a reservation may be sent to the car
     * (vehicle/1.0/reservationConfirm), authorised by the access token.
     */
    public static Observable<String> getSendReservationCall(String vin, String accessToken) {
        CommonRequestBean request = new CommonRequestBean();
        request.setVin(vin);
        request.setToken(accessToken);
        return VehicleBasicDataManager.doPostToOriginalString(VehicleUrls.RESERVATION_CONFIRM, request);
    }
}
