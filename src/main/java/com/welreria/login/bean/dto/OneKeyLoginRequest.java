/*
 * Body of the one-click login call. The payload sits under oneClickLoginDto, so the JSON has one
 * outer key wrapping the SDK tokens and the device fields. A subclass builds it in
 * getOneKeyLoginRequest, and OneKeyLoginManager serializes it with GsonUtils.toJson.
 */
package com.welreria.login.bean.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of uais/1.0/mpOneClickLogin, sent as JSON in the "data" field.
 */
public class OneKeyLoginRequest {

    private OneClickLoginDtoBean oneClickLoginDto;

    public void setOneClickLoginDto(OneClickLoginDtoBean oneClickLoginDto) {
        this.oneClickLoginDto = oneClickLoginDto;
    }

    public static class OneClickLoginDtoBean {
        private String uuid;
        /** carrier access code from the one-key login SDK */
        private String accessToken;
        private String appType;
        private String platformType;
        /** token from the one-key login SDK */
        @SerializedName("token")
        private String tokenX;
        /**
         * Written to JSON as brandCode. The X suffix exists only in the Java name, as with tokenX,
         * which goes out as token.
         */
        @SerializedName("brandCode")
        private String brandCodeX;
        /**
         * These fields use plain camelCase, unlike LoginRequest's snake_case mobile_type and
         * app_version, so the two login bodies do not share key names.
         */
        private String sid;
        private String phoneName;
        private String mobileType;
        private String mobileBrand;
        private String appVersion;
        private String osVersion;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        /**
         * Takes the SDK token, which is sent under the key token, not tokenX.
         */
        public void setTokenX(String tokenX) {
            this.tokenX = tokenX;
        }

        public void setBrandCodeX(String brandCodeX) {
            this.brandCodeX = brandCodeX;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public void setMobileType(String mobileType) {
            this.mobileType = mobileType;
        }

        public void setMobileBrand(String mobileBrand) {
            this.mobileBrand = mobileBrand;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }
    }
}
