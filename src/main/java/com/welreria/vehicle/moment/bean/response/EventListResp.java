/*
 * Response whose payload is the list of EventBean items, with no extra fields or logic.
 */
package com.welreria.vehicle.moment.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.moment.bean.EventBean;

import java.util.List;

public class EventListResp extends BaseResponseBean<List<EventBean>> {

}
