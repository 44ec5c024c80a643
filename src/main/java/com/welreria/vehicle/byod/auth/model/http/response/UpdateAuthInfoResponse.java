package com.welreria.vehicle.byod.auth.model.http.response;

import com.welreria.vehicle.base.BaseResponseBean;

/**
 * Response whose data payload is a single Boolean value.
 */
public class UpdateAuthInfoResponse extends BaseResponseBean<Boolean> {
    public UpdateAuthInfoResponse() {
    }
}
