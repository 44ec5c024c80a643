/*
 * Holds the activation payload: the car's vin and a nested object that carries the device SDK
 * version, each exposed through getters and setters.
 */
package com.cyderen.sdk.core.net.request;

/**
 * Payload of a device activation: the car, if any, and the activating SDK's version.
 */
public class DeviceActiveSubRequest {

    private String vin;

    /**
     * This is created up front, so a caller can set the version through getSdkInfoDTOS() without
     * first creating the nested object.
     */
    private SdkInfoDTO sdkInfoDTOS = new SdkInfoDTO();

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public SdkInfoDTO getSdkInfoDTOS() {
        return sdkInfoDTOS;
    }

    public void setSdkInfoDTOS(SdkInfoDTO sdkInfoDTOS) {
        this.sdkInfoDTOS = sdkInfoDTOS;
    }

    public static class SdkInfoDTO {

        private String deviceSdkVersion;

        public String getDeviceSdkVersion() {
            return deviceSdkVersion;
        }

        public void setDeviceSdkVersion(String deviceSdkVersion) {
            this.deviceSdkVersion = deviceSdkVersion;
        }
    }
}
