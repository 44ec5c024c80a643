/*
 * Response whose payload is a single Integer, with all behaviour inherited from BaseResponseBean.
 */
package com.welreria.vehicle.moment.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;

public class DeleteEventByIdResp extends BaseResponseBean<Integer> {

}
