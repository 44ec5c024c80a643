/*
 * Holds one location result in public fields so it can be serialized to JSON. A Builder copies the
 * coordinates and address parts out of an AMapLocation. The caller then sets the success flag and
 * message, and build() copies everything into a new bean through the private constructor.
 */
package com.welreria.vehicle.library.widget.webview.bean;

import com.amap.api.location.AMapLocation;

public class AmapLocationResponseBean {

    /**
     * Defaults to false when setSuccess is never called on the Builder.
     */
    public boolean success;
    public String message;
    public String latitude;
    public String longitude;
    public String stateName;
    public String cityName;
    public String subLocality;
    public String countryCode;
    public String cityCode;
    public String adCode;
    public String address;

    /**
     * Private, so a bean can only come from Builder.build(), which passes the builder's values as
     * they stand at that moment.
     */
    private AmapLocationResponseBean(Builder builder) {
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

    public static class Builder {

        private boolean success;
        private String message;
        private String latitude;
        private String longitude;
        private String stateName;
        private String cityName;
        private String subLocality;
        private String countryCode;
        private String cityCode;
        private String adCode;
        private String address;

        /**
         * Reads the location once, at construction, so aMapLocation must not be null. Coordinates
         * become decimal text through String.valueOf; for example, a latitude of 31.5 becomes
         * "31.5". stateName takes the province, subLocality takes the district, and countryCode
         * takes the value of getCountry().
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

        public AmapLocationResponseBean build() {
            return new AmapLocationResponseBean(this);
        }
    }

}
