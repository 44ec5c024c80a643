/*
 * Write-only request body. A caller sets the token and the source and target brand codes, fills a
 * RegisterMobileDeviceDto, serialises it, and stores the text with setRegisterMobileDeviceDto. The
 * serialised body therefore holds the device data as one escaped string, not as a nested object.
 */
package com.welreria.switcher.bean.dto;

/**
 * Request to exchange a token of one brand for the other's; the device registration travels as a
 * JSON string.
 */
public class ChangeTokenRequest {

    private String token;
    private String sourceBrandCode;
    private String targetBrandCode;
    /**
     * The field is a String rather than RegisterMobileDeviceDto, so the nested class must be
     * converted to JSON before it is set here.
     */
    private String registerMobileDeviceDto;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSourceBrandCode(String sourceBrandCode) {
        this.sourceBrandCode = sourceBrandCode;
    }

    public void setTargetBrandCode(String targetBrandCode) {
        this.targetBrandCode = targetBrandCode;
    }

    public void setRegisterMobileDeviceDto(String registerMobileDeviceDto) {
        this.registerMobileDeviceDto = registerMobileDeviceDto;
    }

    /**
     * Its keys mix camelCase (userId, brandCode) and snake_case (app_type, device_id,
     * platform_type, channel_type). The setter names keep each key exactly as written, because the
     * field names become the JSON keys.
     */
    public static class RegisterMobileDeviceDto {

        private String userId;
        private String app_type;
        private String device_id;
        private String platform_type;
        private String channel_type;
        private String brandCode;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setPlatform_type(String platform_type) {
            this.platform_type = platform_type;
        }

        public void setChannel_type(String channel_type) {
            this.channel_type = channel_type;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }
    }
}
