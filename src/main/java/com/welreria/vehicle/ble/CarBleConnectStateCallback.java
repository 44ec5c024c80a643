package com.welreria.vehicle.ble;

/**
 * Reports each stage of a vehicle Bluetooth connection: adapter on or off, device scan, service
 * discovery and auth challenge. It then reports the final connection success or failure.
 */
public interface CarBleConnectStateCallback {
    /**
     * 开启蓝牙
     */
    void bluetoothOpen();

    /**
     * 关闭蓝牙
     */
    void bluetoothClose();

    /**
     * 开始扫描设备
     */
    void startScanDevice();

    /**
     * 扫描设备完成
     * @param isSuccess
     * @param errorMessage
     */
    void scanDeviceCompleted(boolean isSuccess, String errorMessage);

    /**
     * 开始发现服务
     */
    void startDiscoverServices();

    /**
     * 发现服务状态
     * @param isSuccess
     */
    void servicesDiscovered(boolean isSuccess);

    /**
     * 开始验证
     */
    void startAuthChallenge();

    /**
     * 验证结果
     * @param isSuccess
     * @param errorMessage
     */
    void authChallenged(boolean isSuccess, String errorMessage);
    /**
     * 连接成功
     */
    void connectionSuccess();

    /**
     * 连接失败
     * @param errorMessage
     */
    void connectionFailed(String errorMessage);
}
