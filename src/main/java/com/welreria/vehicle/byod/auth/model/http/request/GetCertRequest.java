/*
 * Request carrying a VIN and a CSR string. Both are final and have only getters, so they are set
 * once in the constructor.
 */
package com.welreria.vehicle.byod.auth.model.http.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class GetCertRequest extends BaseRequestBean {
    private final String vin;
    private final String csr;

    public GetCertRequest(String vin, String csr) {
        this.vin = vin;
        this.csr = csr;
    }

    public String getCsr() {
        return csr;
    }

    public String getVin() {
        return vin;
    }

}
