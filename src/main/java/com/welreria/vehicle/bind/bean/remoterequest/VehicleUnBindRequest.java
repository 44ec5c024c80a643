/*
 * Request body carrying a vin and mv_code, set in the constructor and changeable by setters.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class VehicleUnBindRequest extends BaseRequestBean {
    private String mv_code;
    private String vin;//车架号

    /**
     * vin comes first, then mv_code. Both are Strings, so swapped arguments still compile.
     */
    public VehicleUnBindRequest(String vin, String mv_code) {
        this.vin = vin;
        this.mv_code = mv_code;
    }

    public String getMv_code() {
        return this.mv_code;
    }

    public String getVin() {
        return this.vin;
    }

    public void setMv_code(String mv_code) {
        this.mv_code = mv_code;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
