/*
 * Request body pairing a long grant type with a vin. Its only constructor takes both, so each
 * instance starts fully populated, and the setters still allow later changes.
 */
package com.welreria.vehicle.main.bean.remoterequest.lovecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class AuthItemRequest extends BaseRequestBean {

    public AuthItemRequest(long grantType, String vin) {
        this.grantType = grantType;
        this.vin = vin;
    }
    private long grantType;

    private String vin;


    public long getGrantType() {
        return grantType;
    }

    public String getVin() {
        return vin;
    }

    public void setGrantType(long grantType) {
        this.grantType = grantType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
