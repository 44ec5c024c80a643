package com.welreria.vehicle.module.home.mvp;

import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import io.reactivex.Observable;

/**
 * Loads the vehicle home: the user's cars with the selected car's functions, and whether the car
 * may use the MQTT channel; logs the user in on a car screen by its QR code.
 */
public abstract class ContainerPresenter extends BasePresenter2<ContainerView> {

    public ContainerPresenter(ContainerView view) {
        super(view);
    }

    /**
     * Starts a refresh round: the observable emits once ("success" or "fail") when the car list
     * and the status requests of this round have both finished.
     */
    public abstract Observable<String> getRefreshObservable();

    public abstract void refreshCarList(String vin);

    public abstract void refreshVehicleStatus(String vin);

    /**
     * @param qrCode the content of the QR code scanned on the car screen
     */
    public abstract void loginByScan(String qrCode);
}
