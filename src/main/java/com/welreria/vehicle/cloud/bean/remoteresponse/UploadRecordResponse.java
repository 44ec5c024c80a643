package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;

/**
 * Reply of a page of files (uploads, recycle bin).
 */
public final class UploadRecordResponse extends BaseResponseBean<UploadRecordInfoBean> {
}
