/*
 * Holds the parameters of a city-list request and picks an app id from a key instead of from a
 * stored field.
 */
package com.welreria.serviceshop.bean.dto;

public class ServiceShopCityListRequest{
    private static final String APP_ID_ROEWE = "Roewe";
    private static final String APP_ID_R = "ROEWE_R";

    private String brandCode;
    private String isRB;
    private String appId;
    private String timestamp;
    private String token;
    private String type;

    /**
     * Returns a result based on key alone. "4" in any letter case gives APP_ID_R, and every other
     * key gives APP_ID_ROEWE. A null key also gives APP_ID_ROEWE, because equalsIgnoreCase returns
     * false for null. For example, key "4" returns APP_ID_R and key "2" returns APP_ID_ROEWE.
     */
    public String getAppId(String key) {
        if("4".equalsIgnoreCase(key)){
            return APP_ID_R;
        }else{
            return APP_ID_ROEWE;
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String  getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getIsRB() {
        return isRB;
    }

    public void setIsRB(String isRB) {
        this.isRB = isRB;
    }

    public void setType(String type) {
        this.type = type;
    }
}
