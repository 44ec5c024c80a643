/*
 * Base request for vehicle commands that holds an authorization code, an authorization type and a
 * vin. Subclasses such as FindCarRequestBean add their command-specific fields on top.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo;

import com.welreria.vehicle.base.BaseRequestBean;

public class VehicleCommandRequest extends BaseRequestBean {


    /**
     * 鉴权码
     */
    private String auth_code;

    /**
     * 鉴权类型
     */
    private String auth_type;

    /**
     * 车辆识别号
     */
    private String vin = "";


    public String getAuth_code() {
        return auth_code;
    }

    public String getAuth_type() {
        return auth_type;
    }

    /**
     * The field starts as an empty string, so this returns empty rather than null until setVin is
     * called.
     */
    public String getVin() {
        return vin;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
