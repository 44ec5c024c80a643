package com.rm.module.carchat.push;

/**
 * Result of registering with the push SDK: the device id it gave, or failure.
 */
public interface PushInitCallBack {

    void getDeviceSuccess(String deviceId);

    void getDeviceFailed();
}
