/*
 * Types the BaseResponseBean payload as a list of ChargeSpBean, adding no fields or methods of its
 * own.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.chargemap.bean.ChargeSpBean;

import java.util.List;

public class FavoriteListRespBean extends BaseResponseBean<List<ChargeSpBean>> {

}
