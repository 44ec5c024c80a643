package com.welreria.vehicle.module;

import com.welreria.vehicle.core.net.request.Request;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar.PinCodeRequestBean;
import com.welreria.vehicle.module.api.VehicleUrls;

/**
 * The authority requests of the vehicle screens.
 */
public final class RequestFactory {

    static final String ACTION_PIN_VERIFY = "pinVerify";
    static final String API_VERSION = "1.0";

    private RequestFactory() {
    }

    /**
     * Checks the car's PIN (user/1.0/checkPinCode); the answer is encrypted with the PIN.
     */
    public static Request createPinRequest(String vin, String pin) {
        PinCodeRequestBean params = new PinCodeRequestBean();
        params.setVin(vin);
        params.setPin(pin);
        return new Request(ACTION_PIN_VERIFY, API_VERSION, VehicleUrls.CHECK_KEY_PIN, params, pin);
    }
}
