package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Checks an SMS code sent to the user's phone for an operation on a car.
 */
public class ValidateVCodeRequestBean extends BaseRequestBean {

    public String mobile;

    public String v_code;

    public String vin;

    public String oper_type;
}
