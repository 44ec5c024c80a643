/*
 * Holds the status string that SettingApi.deleteAddress returns inside its response.
 */
package com.welreria.setting.bean.bo;

/**
 * description: 删除地址返回参数
 */
public class DeleteReceiptAddressResponse {

    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
