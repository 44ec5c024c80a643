/*
 * Request body for the token-refresh call, serialized to JSON by BanmaApiRepository. The
 * constructor takes the caller's tokens and ids; the remaining fields are filled at construction.
 */
package com.welreria.vehicle.core.banma.bean.remoterequest;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;

final public class RefreshTokenRequest implements IKeepBean {

    public RefreshTokenRequest(String appId, String refreshToken, String deviceid, String openid, String thirdtoken) {
        this.appId = appId;
        this.refreshToken = refreshToken;
        this.deviceid = deviceid;
        this.openid = openid;
        this.thirdtoken = thirdtoken;
    }

    public final String appId;
    public final String refreshToken;
    public final String deviceid;
    public final String openid;
    public final String thirdtoken;

    /**
     * Milliseconds since the epoch, taken when the request object is built rather than when it is
     * sent.
     */
    public String timestamp = String.valueOf(System.currentTimeMillis());
    public String token = VehicleBusinessCacheManager.getUserToken();
    public String brandCode = VehicleCoreConstant.getBrandCode();

}
