package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.voice.bean.remoteresponse.VoiceOssDataBean;

/**
 * Reply of the storage credentials (temporary OSS keys, endpoint and bucket) of the cloud drive.
 */
public final class CloudSTSInfoResponse extends BaseResponseBean<VoiceOssDataBean> {
}
