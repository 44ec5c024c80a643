/*
 * A response whose payload is a single Boolean; it declares nothing else.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo;

import com.welreria.vehicle.base.BaseResponseBean;

public class CarStolenResponseBean extends BaseResponseBean<Boolean> {
}
