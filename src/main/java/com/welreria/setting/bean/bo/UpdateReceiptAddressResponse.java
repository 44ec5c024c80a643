/*
 * Payload type for SettingApi.updateAddress responses, carrying a single status string.
 */
package com.welreria.setting.bean.bo;

/**
 * description: 修改地址返回参数
 */
public class UpdateReceiptAddressResponse {

    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
