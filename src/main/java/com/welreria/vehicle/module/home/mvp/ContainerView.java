package com.welreria.vehicle.module.home.mvp;

import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;

/**
 * The vehicle home.
 */
public interface ContainerView {

    /**
     * The user's bound cars; null when there are none.
     */
    void onCarListLoaded(CarListInfoResponseBean carListInfo);

    /**
     * The car may use the MQTT channel: its control topic is verified next.
     */
    void onPinCodeChanged(String vin);

    void updateMqttState(String vin, boolean enabled);

    void showErrorHud(String errorMessage);

    void showQscanLoginSuccess();
}
