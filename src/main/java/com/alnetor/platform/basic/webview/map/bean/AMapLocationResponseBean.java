/*
 * Gson turns this class into the JSON describing a location result. The object can only be built
 * through the nested Builder, which copies coordinates and address parts from an AMapLocation. The
 * success flag and message are set separately on the builder before build() copies every field
 * across.
 */
package com.alnetor.platform.basic.webview.map.bean;

import com.amap.api.location.AMapLocation;

/**
 * @Desc：高德地图定位
 */
public class AMapLocationResponseBean {

    /**
     * Public fields are serialized by Gson under these exact names, so renaming one changes the
     * JSON the page receives.
     */
    public boolean success;
    public String message;
    public String latitude;//纬度
    public String longitude;//经度
    public String stateName;//省
    public String cityName;//城市
    public String subLocality;//区县
    public String countryCode;//国家
    public String cityCode;//城市代码
    public String adCode;//地区代码
    public String address;//完整地址


    /**
     * Private so instances come only from Builder.build(), which copies each builder field one to
     * one.
     */
    private AMapLocationResponseBean(Builder builder) {
        this.success = builder.success;
        this.message = builder.message;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.stateName = builder.stateName;
        this.cityName = builder.cityName;
        this.subLocality = builder.subLocality;
        this.countryCode = builder.countryCode;
        this.cityCode = builder.cityCode;
        this.adCode = builder.adCode;
        this.address = builder.address;
    }


    /**
     * The constructor fills all location fields. success stays false and message stays null unless
     * their setters are called before build().
     */
    public static class Builder {

        private boolean success;
        private String message;
        private String latitude;//纬度
        private String longitude;//经度
        private String stateName;//省
        private String cityName;//城市
        private String subLocality;//区县
        private String countryCode;//国家
        private String cityCode;//城市代码
        private String adCode;//地区代码
        private String address;//完整地址

        public Builder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder(AMapLocation aMapLocation) {
            // Coordinates are stored as text through String.valueOf, so a latitude of 39.9 becomes
            // "39.9" in the JSON.
            this.latitude = String.valueOf(aMapLocation.getLatitude());
            this.longitude = String.valueOf(aMapLocation.getLongitude());
            this.stateName = aMapLocation.getProvince();
            this.cityName = aMapLocation.getCity();
            this.subLocality = aMapLocation.getDistrict();
            // countryCode is filled from getCountry(), not from a separate code getter.
            this.countryCode = aMapLocation.getCountry();
            this.cityCode = aMapLocation.getCityCode();
            this.adCode = aMapLocation.getAdCode();
            this.address = aMapLocation.getAddress();
        }

        public AMapLocationResponseBean build() {
            return new AMapLocationResponseBean(this);
        }
    }
}
