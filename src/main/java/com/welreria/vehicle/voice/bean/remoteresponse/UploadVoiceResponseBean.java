package com.welreria.vehicle.voice.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;

/**
 * Reply of uploading a welcome voice.
 */
public class UploadVoiceResponseBean extends BaseResponseBean<UploadVoiceResponseData> {
}
