/*
 * Carries the result of one AMap location fix as public fields, ready to be turned into JSON for a
 * web page. The nested Builder copies coordinates and address parts from an AMapLocation in its
 * constructor, then success and message are set separately. build() copies every builder field
 * into a new bean through the private constructor. Latitude and longitude are kept as text made by
 * String.valueOf on the doubles.
 */
package com.rm.lib.webview.bean;

import com.amap.api.location.AMapLocation;

/**
 * description： 高德地图定位相应实体类
 */
public class AmapLocationResponseBean {

    //是否获取定位成功
    public boolean success;
    //定位信息
    public String message;
    //获取纬度
    public String latitude;
    //获取经度
    public String longitude;
    //获取省
    public String stateName;
    //获取市
    public String cityName;
    //获取区
    public String subLocality;
    //获取国家
    public String countryCode;
    //获取城市码
    public String cityCode;
    //获取区域码
    public String adCode;
    //获取当前地址
    public String address;

    /**
     * Private, so beans are made only through Builder.build(). Each field is copied as is, with no
     * checks or defaults.
     */
    private AmapLocationResponseBean(Builder builder) {
        success = builder.success;
        message = builder.message;
        latitude = builder.latitude;
        longitude = builder.longitude;
        stateName = builder.stateName;
        cityName = builder.cityName;
        subLocality = builder.subLocality;
        countryCode = builder.countryCode;
        cityCode = builder.cityCode;
        adCode = builder.adCode;
        address = builder.address;
    }

    public static class Builder {

        //是否获取定位成功
        private boolean success;
        //定位信息
        private String message;
        //获取纬度
        private String latitude;
        //获取经度
        private String longitude;
        //获取省
        private String stateName;
        //获取市
        private String cityName;
        //获取区
        private String subLocality;
        //获取国家
        private String countryCode;
        //获取城市码
        private String cityCode;
        //获取区域码
        private String adCode;
        //获取当前地址
        private String address;

        /**
         * Reads every location field at once. success stays false and message stays null until
         * their setters run. stateName receives getProvince(), subLocality getDistrict() and
         * countryCode getCountry().
         */
        public Builder(AMapLocation aMapLocation) {
            this.latitude = String.valueOf(aMapLocation.getLatitude());
            this.longitude = String.valueOf(aMapLocation.getLongitude());
            this.stateName = aMapLocation.getProvince();
            this.cityName = aMapLocation.getCity();
            this.subLocality = aMapLocation.getDistrict();
            this.countryCode = aMapLocation.getCountry();
            this.cityCode = aMapLocation.getCityCode();
            this.adCode = aMapLocation.getAdCode();
            this.address = aMapLocation.getAddress();
        }

        public Builder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call makes a new bean from the builder's current values, so one builder can produce
         * several beans.
         */
        public AmapLocationResponseBean build() {
            return new AmapLocationResponseBean(this);
        }
    }
}
