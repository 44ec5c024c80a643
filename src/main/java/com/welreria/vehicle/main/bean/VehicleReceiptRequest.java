/*
 * Request carrying a single public int id, which is 0 until set.
 */
package com.welreria.vehicle.main.bean;

import com.welreria.vehicle.base.BaseRequestBean;

public class VehicleReceiptRequest extends BaseRequestBean {

    public int id;
}
