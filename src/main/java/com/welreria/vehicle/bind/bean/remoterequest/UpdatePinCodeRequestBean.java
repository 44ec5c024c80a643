/*
 * Request body with public vin, pv_code and new_pin fields, assigned directly by callers.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class UpdatePinCodeRequestBean extends BaseRequestBean {

    public String vin;

    public String pv_code;

    public String new_pin;
}
