package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;

/**
 * Reply of the cloud drive authorisation.
 */
public final class CloudAuthInfoResponse extends BaseResponseBean<SaicCloudAuthInfoBean> {
}
