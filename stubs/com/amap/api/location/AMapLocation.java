// Stand-in for the AMap SDK (not served): location: a location result with its address and error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** Where the fix came from; the stand-in has no GPS/network source to name. */
    public int getLocationType() {
        return 0;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    // Country and finer address parts: a test location carries none.

    public String getCountry() {
        // These are fixed empty strings, even for a test location given a province and city; the
        // SDK fills them from the address it looks up.
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getAoiName() {
        return "";
    }

    public String getBuildingId() {
        return "";
    }

    public String getFloor() {
        return "";
    }

    public String getDescription() {
        return "";
    }
}
