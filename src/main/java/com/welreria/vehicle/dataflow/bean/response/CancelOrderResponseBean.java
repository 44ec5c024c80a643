/*
 * Typed response whose payload is a single Boolean result.
 */
package com.welreria.vehicle.dataflow.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;

public class CancelOrderResponseBean extends BaseResponseBean<Boolean> {
}
