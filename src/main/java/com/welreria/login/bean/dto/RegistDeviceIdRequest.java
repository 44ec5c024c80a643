/*
 * Bundles a device registration payload with a token. The nested bean is built either empty or
 * through its six-argument constructor, which also stamps a timestamp. The outer request then
 * takes the bean through setRegisterMobileDeviceDtoBean and holds null there until that call.
 */
package com.welreria.login.bean.dto;

public class RegistDeviceIdRequest {

    private RegisterMobileDeviceDtoBean registerMobileDeviceDto;
    private String token;

    /**
     * The accessor names end in DtoBean while the field is registerMobileDeviceDto, so mapping by
     * accessors and mapping by fields see different property names.
     */
    public RegisterMobileDeviceDtoBean getRegisterMobileDeviceDtoBean() {
        return registerMobileDeviceDto;
    }

    public void setRegisterMobileDeviceDtoBean(RegisterMobileDeviceDtoBean registerMobileDeviceDtoBean) {
        this.registerMobileDeviceDto = registerMobileDeviceDtoBean;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public static class RegisterMobileDeviceDtoBean {
        private String device_id;
        private String platform_type;
        private String app_type;
        private String channel_type;
        private String brandCode;
        private String userId;
        private String timestamp;

        /**
         * Arguments are ordered device_id, userId, platform_type, app_type, channel_type,
         * brandCode, which differs from the field order, so callers must pass userId second.
         */
        public RegisterMobileDeviceDtoBean(String device_id, String userId, String platform_type, String app_type, String channel_type, String brandCode) {
            this.device_id = device_id;
            this.platform_type = platform_type;
            this.app_type = app_type;
            this.channel_type = channel_type;
            this.brandCode = brandCode;
            this.userId = userId;
            // The timestamp is the decimal string of milliseconds since the epoch at construction,
            // so a bean built early and sent later carries its build time, not its send time.
            this.timestamp = String.valueOf(System.currentTimeMillis());
        }

        /**
         * Leaves every field, including timestamp, null until the setters run.
         */
        public RegisterMobileDeviceDtoBean() {
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getPlatform_type() {
            return platform_type;
        }

        public void setPlatform_type(String platform_type) {
            this.platform_type = platform_type;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public String getChannel_type() {
            return channel_type;
        }

        public void setChannel_type(String channel_type) {
            this.channel_type = channel_type;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }
    }
}
