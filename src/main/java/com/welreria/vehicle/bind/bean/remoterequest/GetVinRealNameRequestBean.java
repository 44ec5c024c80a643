/*
 * Request body with public mv_code and vin fields, both null until assigned.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class GetVinRealNameRequestBean extends BaseRequestBean {

    public String mv_code;
    public String vin;
}
