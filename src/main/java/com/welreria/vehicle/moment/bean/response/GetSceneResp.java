/*
 * Response whose payload is a list of Scene items, adding nothing to BaseResponseBean.
 */
package com.welreria.vehicle.moment.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.moment.bean.Scene;

import java.util.List;

public class GetSceneResp extends BaseResponseBean<List<Scene>> {

}
