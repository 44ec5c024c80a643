/*
 * Request body with an authorization code, an authorization type and a vin, the same three fields
 * as VehicleCommandRequest. Because it extends BaseRequestBean directly, it is not a
 * VehicleCommandRequest, and its vin starts as null rather than empty.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class CarLockRequestBean extends BaseRequestBean {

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
    private String vin;


    public String getAuth_code() {
        return auth_code;
    }

    public String getAuth_type() {
        return auth_type;
    }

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
