/*
 * Holds the fields that every feedback request shares; the request classes extend it and pass a
 * token and brand code to its constructor. The constructor derives the app id from the brand code
 * and stamps the current time in milliseconds as text, so the timestamp marks when the object was
 * built, not when it is sent.
 */
package com.rm.module.feedback.bean.dto;

import java.io.Serializable;

public class BaseFeedbackRequest implements Serializable {

    private String appId;
    private String token;
    private String timestamp;
    private String brandCode;
    private static final String APP_ID_ROEWE = "Roewe";
    private static final String APP_ID_R = "ROEWE_R";

    public BaseFeedbackRequest(String token, String brandCode) {
        this.token = token;
        this.brandCode = brandCode;
        this.appId = getAppId(brandCode);
        this.timestamp = String.valueOf(System.currentTimeMillis());
    }

    public String getAppId(String brandCode) {
        // Calling equalsIgnoreCase on the literal means a null brand code is never dereferenced.
        // "4" in any letter case maps to APP_ID_R, and every other value, null included, maps to
        // APP_ID_ROEWE.
        return "4".equalsIgnoreCase(brandCode) ? APP_ID_R : APP_ID_ROEWE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTimestamp() {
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
}
