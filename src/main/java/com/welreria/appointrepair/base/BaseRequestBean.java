/*
 * Base class for request parameters that fills every new instance with a millisecond timestamp
 * string, the current user's login token, the brand code "4" and the app id that getAppId derives
 * from it.
 */
package com.welreria.appointrepair.base;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;

import java.io.Serializable;

/**
 * api请求参数的基类
 */
public class BaseRequestBean implements Serializable {
    private static final String APP_ID_ROEWE = "Roewe";
    private static final String APP_ID_R = "ROEWE_R";

    private String timestamp;
    private String token;

    private String brandCode;

    private String appId;



    /**
     * Case-insensitive match. "4" or "4" in any case gives "ROEWE_R", and any other value,
     * including null, gives "Roewe".
     */
    public static String getAppId(String brandCode) {
        //品牌Id(brandCode)为4时返回ROEWE_R，否则返回"Roewe"
        return ("4".equalsIgnoreCase(brandCode) ? APP_ID_R : APP_ID_ROEWE);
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

    /**
     * Does not recompute appId, which keeps the value set from the brand code at construction.
     */
    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    /**
     * The token is fetched from the login service through RouterManager on each construction. A
     * request object built before login or after logout therefore carries whatever token that
     * service returns at that time.
     */
    public BaseRequestBean() {
        this.timestamp =System.currentTimeMillis()+"";
        this.token =  RouterManager.getInstance().getService(ILoginService.class).getUserToken();
        this.brandCode ="4";
        this.appId = getAppId(brandCode);
    }
}
