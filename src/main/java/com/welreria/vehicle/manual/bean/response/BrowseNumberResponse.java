package com.welreria.vehicle.manual.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.manual.model.vo.VideoManualInfo;

/**
 * Reply of a video's browse count (informationId and browseNumber).
 */
public class BrowseNumberResponse extends BaseResponseBean<VideoManualInfo> {
}
