package com.welreria.vehicle.ble;

/**
 * A connection listener together with the VIN whose link it listens to.
 */
final class WrapCarBleConnectStateCallback {

    final String vin;
    final CarBleConnectStateCallback callback;

    WrapCarBleConnectStateCallback(String vin, CarBleConnectStateCallback callback) {
        this.vin = vin;
        this.callback = callback;
    }
}
