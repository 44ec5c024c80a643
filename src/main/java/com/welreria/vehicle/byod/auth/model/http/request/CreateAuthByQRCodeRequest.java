/*
 * Request pairing an encrypted data string with a CSR string. Both are final and have no setters,
 * so they are fixed when the object is built.
 */
package com.welreria.vehicle.byod.auth.model.http.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class CreateAuthByQRCodeRequest extends BaseRequestBean {
    private final String encryptedData;
    private final String csr;

    public CreateAuthByQRCodeRequest(String encryptedData, String csr) {
        this.encryptedData = encryptedData;
        this.csr = csr;
    }

    public String getCsr() {
        return csr;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

}
