/*
 * Adapts CarBleConnectStateCallback so a subclass overrides only the empty protected hooks it
 * needs. The final interface methods send each event to one or two hooks in a fixed order. No
 * state is kept between calls.
 */
package com.welreria.vehicle.ble;

public abstract class SimpleCarBleConnectStateCallback implements CarBleConnectStateCallback {
    private static final String TAG = "SimpleCarBleConnectStateCallback";

    protected void onBluetoothOpen() {

    }

    protected void onBluetoothClose() {

    }

    protected void onStartScanBluetooth() {

    }

    protected void onStartScanDevice() {

    }

    protected void onDiscoverDevice(String macAddress) {

    }

    protected void onStartCollectingDevice(String macAddress) {

    }

    protected void onDeviceConnectSuccess() {

    }

    protected void onDeviceConnectCompleted(boolean isSuccess, String errorMessage) {

    }

    protected void onDeviceConnectFailed(String errorCode) {

    }

    protected void onStartDiscoverServices() {

    }

    protected void onServicesDiscovered(boolean isSuccess) {

    }

    protected void onStartAuthChallenge() {

    }

    protected void onAuthChallenged(boolean isSuccess) {

    }

    protected void onConnectionSuccess() {

    }

    protected void onConnectionFailed(String errorMessage) {

    }

    protected void onScanDeviceCompleted(boolean isSuccess, String errorMessage) {

    }

    @Override
    public final void bluetoothOpen() {
        onBluetoothOpen();
    }

    @Override
    public final void bluetoothClose() {
        onBluetoothClose();
    }

    @Override
    public final void startScanDevice() {
        // When a scan starts, onStartScanBluetooth fires before onStartScanDevice.
        onStartScanBluetooth();
        onStartScanDevice();
    }

    @Override
    public final void scanDeviceCompleted(boolean isSuccess, String errorMessage) {
        // On success, the string argument is passed to onDiscoverDevice as its macAddress.
        // onScanDeviceCompleted then runs for both success and failure.
        if (isSuccess) {
            onDiscoverDevice(errorMessage);
        }

        onScanDeviceCompleted(isSuccess, errorMessage);
    }

    @Override
    public final void startDiscoverServices() {
        onStartDiscoverServices();
    }

    @Override
    public final void servicesDiscovered(boolean isSuccess) {
        onServicesDiscovered(isSuccess);
    }

    @Override
    public final void startAuthChallenge() {
        onStartAuthChallenge();
    }

    @Override
    public final void authChallenged(boolean isSuccess, String errorMessage) {
        // The error message is dropped here, so subclasses see only the success flag.
        onAuthChallenged(isSuccess);
    }

    @Override
    public final void connectionSuccess() {
        // onDeviceConnectSuccess runs before onConnectionSuccess.
        onDeviceConnectSuccess();
        onConnectionSuccess();
    }

    @Override
    public final void connectionFailed(String errorMessage) {
        // onConnectionFailed runs first, then onDeviceConnectFailed receives the same string as
        // its errorCode.
        onConnectionFailed(errorMessage);
        onDeviceConnectFailed(errorMessage);
    }
}
