/*
 * Builds the two Banma token requests and posts them through VehicleBasicDataManager, parsing both
 * replies into ThirdLoginResponseBean. Each request object is converted to one JSON string and
 * sent as the value of a single "data" entry. The shared fields timestamp, token and brandCode are
 * captured when the request object is made, inside these methods.
 */
package com.welreria.vehicle.core.banma.model;

import com.welreria.vehicle.core.banma.BanmaConstants;
import com.welreria.vehicle.core.banma.bean.remoterequest.RefreshTokenRequest;
import com.welreria.vehicle.core.banma.bean.remoterequest.ThirdLoginRequest;
import com.welreria.vehicle.core.banma.bean.remoteresponse.ThirdLoginResponseBean;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.utils.GsonUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public final class BanmaApiRepository {

    public BanmaApiRepository() {

    }

    public final Observable<ThirdLoginResponseBean> thirdLogin(String appId, String deviceid, String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", GsonUtils.obj2Json(new ThirdLoginRequest(appId, deviceid, mobile)));
        return VehicleBasicDataManager.doPostToBeanData(BanmaConstants.THIRD_LOGIN, params, ThirdLoginResponseBean.class);
    }

    /**
     * When called from BanmaTokenManager, thirdtoken carries the current Banma access token and
     * refreshToken the stored refresh token.
     */
    public final Observable<ThirdLoginResponseBean> refreshToken(String appId, String refreshToken, String deviceid, String openid, String thirdtoken) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", GsonUtils.obj2Json(new RefreshTokenRequest(appId, refreshToken, deviceid, openid, thirdtoken)));
        return VehicleBasicDataManager.doPostToBeanData(BanmaConstants.REFRESH_TOKEN, params, ThirdLoginResponseBean.class);
    }
}
