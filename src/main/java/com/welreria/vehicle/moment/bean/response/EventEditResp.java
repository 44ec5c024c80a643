package com.welreria.vehicle.moment.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;

/**
 * Reply of adding or changing a reminder: the reminder's id.
 */
public class EventEditResp extends BaseResponseBean<String> {
}
