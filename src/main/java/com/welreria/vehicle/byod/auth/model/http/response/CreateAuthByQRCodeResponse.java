package com.welreria.vehicle.byod.auth.model.http.response;

import com.welreria.vehicle.base.BaseResponseBean;

/**
 * Response whose data payload is a single String.
 */
public class CreateAuthByQRCodeResponse extends BaseResponseBean<String> {
    public CreateAuthByQRCodeResponse() {
    }
}
