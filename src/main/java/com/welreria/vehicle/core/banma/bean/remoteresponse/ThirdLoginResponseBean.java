/*
 * Response shape shared by the login and refresh calls. BanmaTokenManager reads the accessToken,
 * refreshToken and openid of data.
 */
package com.welreria.vehicle.core.banma.bean.remoteresponse;

import com.welreria.vehicle.base.IKeepBean;

final public class ThirdLoginResponseBean implements IKeepBean {

    public static class DetailData implements IKeepBean {
        public String accessToken;
        public long expires;
        public String openid;
        public String refreshToken;
        public long refreshExpires;
    }

    public int code;
    public String msg;
    public String traceId;
    public String app;

    public DetailData data;

}
