/*
 * Request body sending the user's authorisation choice as a string code, together with the
 * inherited cloud id.
 */
package com.welreria.vehicle.cloud.bean.remoterequest;

import com.welreria.vehicle.base.IKeepBean;

public class CloudAuthInfoRequest extends CloudIdBaseRequest implements IKeepBean {

    private static final String NOR_AUTH = "0";
    private static final String AUTH = "1";
    public final String agree;

    public CloudAuthInfoRequest(boolean agree) {
        // true is sent as "1" and false as "0".
        this.agree = agree ? AUTH : NOR_AUTH;
    }
}
