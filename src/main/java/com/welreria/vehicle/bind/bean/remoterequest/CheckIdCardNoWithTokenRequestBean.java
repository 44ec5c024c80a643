/*
 * Request body whose four public fields are assigned directly by callers and start as null.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class CheckIdCardNoWithTokenRequestBean extends BaseRequestBean {

    public String id_no;
    public String real_name;
    public String vin;
    public String mv_code;
}
