package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;

/**
 * Reply of the cloud drive overview.
 */
public final class CloudMainInfoResponse extends BaseResponseBean<CloudMainInfoBean> {
}
