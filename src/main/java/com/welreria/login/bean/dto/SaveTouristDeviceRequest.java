/*
 * Query data for registering a device that is not logged in. Setters fill the nested
 * TouristDeviceDtoBean, which is wrapped under the key touristDeviceDto when serialized.
 */
package com.welreria.login.bean.dto;

/**
 * Query "data" of user/1.0/saveTouristDevice: the device of a user who is not logged in.
 */
public class SaveTouristDeviceRequest {

    private TouristDeviceDtoBean touristDeviceDto;

    public void setTouristDeviceDto(TouristDeviceDtoBean touristDeviceDto) {
        this.touristDeviceDto = touristDeviceDto;
    }

    /**
     * Must be built and passed to setTouristDeviceDto; until then the outer field is null.
     */
    public static class TouristDeviceDtoBean {
        private String appType;
        private String deviceId;
        private String platformType;

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }
    }
}
