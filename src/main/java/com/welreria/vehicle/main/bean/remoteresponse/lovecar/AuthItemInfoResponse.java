/*
 * Typed response whose payload is one AuthInfoItem, plus a shared NULL instance.
 */
package com.welreria.vehicle.main.bean.remoteresponse.lovecar;

import com.welreria.vehicle.base.BaseResponseBean;

public class AuthItemInfoResponse extends BaseResponseBean<AuthInfoItem> {
    public final static AuthItemInfoResponse NULL = new AuthItemInfoResponse();
}
