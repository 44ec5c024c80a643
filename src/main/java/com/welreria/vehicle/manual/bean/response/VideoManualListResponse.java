package com.welreria.vehicle.manual.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.manual.model.vo.VideoManualInfo;

import java.util.List;

/**
 * Reply of one page of a model's video manuals.
 */
public class VideoManualListResponse extends BaseResponseBean<List<VideoManualInfo>> {
}
